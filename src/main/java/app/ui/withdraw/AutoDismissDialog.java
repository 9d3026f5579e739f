package app.ui.withdraw;

import app.bootstrap.StringDecryptor;
import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;

import app.main.core.widget.dialog.base.BaseDialog;

import runtime.Unit;
import runtime.jvm.internal.DefaultConstructorMarker;
import runtime.jvm.internal.Lambda;
import runtime.jvm.internal.NullChecks;
import runtime.jvm.functions.Action;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldeza.stepcount.tools.HandlerUtilsKt;

public final class AutoDismissDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    public final String message;

    public final Action<Unit> dismissTask = new DismissTask();

    static {
        // Companion instance is created and discarded.
        new Companion(null);
    }

    public AutoDismissDialog(Context context, String message) {
        super(context, LayoutInflater.from(context).inflate(LayoutIds.dialogLayoutId, new FrameLayout(context)), -1, 0, 0, 24, null);
        NullChecks.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        NullChecks.checkNotNullParameter(message, StringDecryptor.decrypt(""));
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnDismissListener(this);
        TextView tvMessage = findViewById(ViewIds.drawerView);
        tvMessage.setText(message);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        HandlerUtilsKt.cancelOnMain(dismissTask);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
            HandlerUtilsKt.postOnMainDelayed(5000L, dismissTask);
        }
    }

    private final class DismissTask extends Lambda implements Action<Unit> {
        DismissTask() {
            super(0);
        }

        @Override
        public Unit invoke() {
            if (AutoDismissDialog.this.isShowing()) {
                AutoDismissDialog.this.dismiss();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
