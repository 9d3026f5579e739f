/*
 * Builds and shows an update prompt dialog. The constructor inflates the layout into a full-width
 * BaseDialog and records when the dialog was created. showDialog fills two text views from an
 * UpdateInfo and shows the dialog. onCreate makes the dialog non-cancelable and routes the confirm
 * and close views to onClick. onClick runs the stored confirm callback, if any, with the
 * application context and then dismisses.
 */
package app.update;

import app.core.ContextCallback;
import app.core.DialogCallbacks;
import app.update.model.UpdateInfo;
import app.bootstrap.StringDecryptor;
import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;
import com.example.app.common.widget.dialog.BaseDialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 更新提示弹框
 */
public final class UpdateDialog extends BaseDialog implements
        DialogCallbacks, View.OnClickListener {

    /**
     * Set through setConfirmCallback and read only in onClick; it stays null until that setter is
     * called, and a null value makes the confirm tap only dismiss.
     */
    public ContextCallback<Context> confirmCallback;
    public final long createTime;

    /**
     * Passes the inflated view and MATCH_PARENT width to BaseDialog, so the dialog spans the
     * window width.
     */
    public UpdateDialog(Context context) {
        // mask 24: the last two constructor arguments keep their default values
        super(context, inflateView(context), WindowManager.LayoutParams.MATCH_PARENT, 0, 0, 24, null);

        // Stamped after super returns and exposed unchanged through getCreateTime.
        this.createTime = System.currentTimeMillis();

    }

    /**
     * Static because it is evaluated as a super() argument, before any instance member can be
     * used.
     */
    private static View inflateView(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        // Passing a new FrameLayout as root attaches the layout to it, and inflate then returns
        // that root. The dialog's view is therefore the FrameLayout wrapper, not the layout's own
        // top view.
        View view = LayoutInflater.from(context).inflate(LayoutIds.loadingLayoutId, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(view, StringDecryptor.decrypt(""));
        return view;
    }

    @Override
    public void setConfirmCallback(ContextCallback<Context> confirmCallback) {
        Intrinsics.checkNotNullParameter(confirmCallback, StringDecryptor.decrypt(""));
        // Of the four callback setters, only this one keeps its argument; the others only check it
        // for null.
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void setDismissCallback(ContextCallback<Context> dismissCallback) {
        Intrinsics.checkNotNullParameter(dismissCallback, StringDecryptor.decrypt(""));
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    @Override
    public Dialog showDialog(Activity activity, UpdateInfo info) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(info, StringDecryptor.decrypt(""));

        TextView tvUpdateMsg = findViewById(ViewIds.updateMessageView);
        // A scrolling movement method lets long text scroll inside the TextView instead of being
        // clipped.
        if (tvUpdateMsg != null)
            tvUpdateMsg.setMovementMethod(ScrollingMovementMethod.getInstance());


        tvUpdateMsg = findViewById(ViewIds.updateMessageView);
        if (tvUpdateMsg != null) {
            // The message view shows info.sourceUrl, and the confirm view below shows
            // info.hashValue; each is skipped if the view is missing from the layout.
            tvUpdateMsg.setText(info.sourceUrl);
        }

        tvUpdateMsg = findViewById(ViewIds.confirmButton);
        if (tvUpdateMsg != null) {
            tvUpdateMsg.setText(info.hashValue);
        }
        // Returns the dialog itself, so the caller keeps a handle it can dismiss later.
        this.show();

        return this;
    }

    @Override
    public void setCloseCallback(ContextCallback<Context> closeCallback) {
        Intrinsics.checkNotNullParameter(closeCallback, StringDecryptor.decrypt(""));
    }

    @Override
    public void setDetachCallback(ContextCallback<Context> detachCallback) {
        Intrinsics.checkNotNullParameter(detachCallback, StringDecryptor.decrypt(""));
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, StringDecryptor.decrypt(""));
        int id = v.getId();
        // A confirm tap calls the callback and then falls through to dismiss. A close-icon tap
        // only dismisses. Any other id returns early, so the dialog stays open.
        if (id == ViewIds.confirmButton) {
            if (confirmCallback != null)
                confirmCallback.call(v.getContext().getApplicationContext());
        } else if (id != ViewIds.closeIcon) {
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Together with setCancelable(false), this means neither a back press nor an outside tap
        // closes the dialog; only the confirm and close views can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Click wiring happens here rather than in showDialog, so it runs when the dialog is
        // created. A missing view just gets no listener.
        View view = findViewById(ViewIds.confirmButton);
        if (view != null)
            view.setOnClickListener(this);
        view = findViewById(ViewIds.closeIcon);
        if (view != null)
            view.setOnClickListener(this);
    }
}
