/*
 * Writes a fixed text into its TextView when the watched animator ends, which also happens after a
 * cancel.
 */
package app.ui.dialog2;

import app.bootstrap.StringDecryptor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

final class ResetTextListener extends AnimatorListenerAdapter {
    private final TextView view;

    ResetTextListener(TextView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setText(StringDecryptor.decrypt("Vg=="));
    }
}
