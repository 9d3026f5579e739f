/*
 * Shows a confirmation dialog with a title, an action text that pulses, a close icon and an ad
 * container attached to the ads channel. The close icon runs onPositive and then dismisses. The
 * action text hands the dialog to onNegative and leaves any closing to that callback. dismiss
 * undoes the setup by cancelling the pulse and detaching the ads channel.
 */
package app.ui.dialog3;

import app.ui.animation.ViewScaleAnimator;
import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.feature.DialogLayouts;
import com.example.app.feature.DialogStrings;
import com.example.app.feature.DialogViewIds;
import app.analytics.events.ChannelRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ConfirmDialog extends BaseDialog {
    public final Function0<Unit> onPositive;
    public final Function1<Dialog, Unit> onNegative;

    public ConfirmDialog(Context context, Function0<Unit> onPositive,
            Function1<? super Dialog, Unit> onNegative) {
        super(context,
                LayoutInflater.from(context).inflate(DialogLayouts.dialog_confirm, new FrameLayout(context)),
                -1, 0, 0, 24, null);
        this.onPositive = onPositive;
        this.onNegative = (Function1<Dialog, Unit>) onNegative;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView titleView = (TextView) findViewById(DialogViewIds.tv_confirm_title);
        if (titleView != null) {
            titleView.setText(getContext().getString(DialogStrings.confirm_title));
        }

        // The same tv_action view is fetched three times: here for its text, then for the negative
        // click handler and then for the pulse animation.
        TextView confirmView = (TextView) findViewById(DialogViewIds.tv_action);
        if (confirmView != null) {
            confirmView.setText(getContext().getString(DialogStrings.confirm_action));
        }

        ImageView closeButton = (ImageView) findViewById(DialogViewIds.iv_close);
        if (closeButton != null) {
            // The close icon leads to the positive path: onPositive runs, then the dialog is
            // dismissed.
            closeButton.setOnClickListener(v -> onPositiveClicked(this, v));
        }

        TextView cancelView = (TextView) findViewById(DialogViewIds.tv_action);
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> onNegativeClicked(this, v));
        }

        TextView pulseView = (TextView) findViewById(DialogViewIds.tv_action);
        if (pulseView != null) {
            // Mask 3 leaves both optional arguments at their defaults.
            ViewScaleAnimator.startPulseAnimation$default(pulseView, 0L, null, 3, null);
        }

        FrameLayout adContainer = (FrameLayout) findViewById(DialogViewIds.fl_container);
        // Attached in each onCreate; dismiss pairs it with detach.
        ChannelRegistry.getAdsChannel().attach(adContainer, null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels the pulse started in onCreate, but only when the action view exists.
        TextView view = (TextView) findViewById(DialogViewIds.tv_action);
        if (view != null) {
            ViewScaleAnimator.cancelAnimation(view);
        }
        ChannelRegistry.getAdsChannel().detach();
    }

    public static final void onPositiveClicked(ConfirmDialog dialog, View view) {
        dialog.onPositive.invoke();
        dialog.dismiss();
    }

    public static final void onNegativeClicked(ConfirmDialog dialog, View view) {
        // This does not dismiss; onNegative receives the dialog so it can close it or leave it
        // open.
        dialog.onNegative.invoke(dialog);
    }
}
