/*
 * Dialog that shows one message and closes itself five seconds after it appears. show posts
 * dismissTask to the main thread with a 5000 ms delay. onDismiss, which onCreate registers as the
 * dismiss listener, cancels that same task, so a manual dismiss leaves no pending callback. The
 * task dismisses the dialog only if it is still showing.
 */
package app.ui.withdraw;

import app.bootstrap.StringDecryptor;
import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;

import com.example.app.common.widget.dialog.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldeza.stepcount.tools.HandlerUtilsKt;

public final class AutoDismissDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    public final String message;

    /**
     * The same instance is posted and cancelled; cancelling only works when given the object that
     * was posted.
     */
    public final Function0<Unit> dismissTask = new DismissTask();

    static {
        // Companion instance is created and discarded.
        new Companion(null);
    }

    public AutoDismissDialog(Context context, String message) {
        // With a non-null root, inflate attaches the layout to the new FrameLayout and returns
        // that FrameLayout, which is what BaseDialog receives.
        super(context, LayoutInflater.from(context).inflate(LayoutIds.dialogLayoutId, new FrameLayout(context)), -1, 0, 0, 24, null);
        // These checks run after super, so a null context fails earlier, inside
        // LayoutInflater.from.
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(message, StringDecryptor.decrypt(""));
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
        // This guard stops a second timer from being posted when show is called on a dialog that
        // is already visible.
        if (!isShowing()) {
            super.show();
            HandlerUtilsKt.postOnMainDelayed(5000L, dismissTask);
        }
    }

    private final class DismissTask extends Lambda<Unit> implements Function0<Unit> {
        DismissTask() {
            super(0);
        }

        @Override
        public Unit invoke() {
            // The delayed run can race with a manual dismiss, so it acts only if the dialog is
            // still showing.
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
