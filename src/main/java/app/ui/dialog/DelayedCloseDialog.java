/*
 * Non-cancelable dialog that closes itself and finishes its host activity three seconds after
 * creation. onCreate inflates the binding, sets it as content and schedules close on the dialog's
 * handler. close dismisses the dialog, finishes the host and clears the handler queue. If the
 * window detaches while the host is finishing or destroyed, the pending close is dropped.
 */
package app.ui.dialog;

import app.charge.main.databinding.DialogLayoutBinding;
import app.charge.main.ThemeStyles;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 延迟关闭对话框
 */
public final class DelayedCloseDialog extends AppCompatDialog {
    public final Activity host;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so the
     * delayed close runs on that thread.
     */
    public final Handler handler = new Handler();
    public DialogLayoutBinding binding;

    public DelayedCloseDialog(Activity host, Context context) {
        super(context, ThemeStyles.SMS);
        this.host = host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogLayoutBinding binding = DialogLayoutBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.getRoot());
        setCancelable(false);
        // The 3000 ms delay starts at onCreate, and the posted lambda keeps the dialog referenced
        // until it runs or is removed.
        handler.postDelayed(() -> close(DelayedCloseDialog.this), 3000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The host is gone, so drop the pending close instead of running it on a dead window.
        if (host.isFinishing() || host.isDestroyed()) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void close(DelayedCloseDialog self) {
        self.dismiss();
        self.host.finish();
        self.handler.removeCallbacksAndMessages(null);
    }
}
