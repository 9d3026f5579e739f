/*
 * Shows a dialog that cannot be cancelled. It displays a formatted amount, plays an image
 * animation and runs a progress bar animation with a length of 4000, then dismisses itself and
 * calls onConfirm. The onShowCallback receives the dialog right after each show. The dismiss
 * listener set in onCreate cancels the progress bar animation whenever the dialog closes. Each
 * view lookup in onCreate is null-checked, so a layout without a given view just skips that step.
 */
package app.ui.dialog3;

import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.feature.DialogAnims;
import com.example.app.feature.DialogLayouts;
import com.example.app.feature.DialogStrings;
import com.example.app.feature.DialogViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.carousel.AnimatedProgressBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

public final class AmountDialog extends BaseDialog {
    public final double amount;
    /**
     * It is invoked in show without a null check, so it must be non-null.
     */
    public final Function1<Dialog, Unit> onShowCallback;
    public final Function0<Unit> onConfirm;

    public AmountDialog(Context context, double amount,
            Function1<? super Dialog, Unit> onShowCallback,
            Function0<Unit> onConfirm) {
        super(context,
                LayoutInflater.from(context).inflate(DialogLayouts.dialog_amount, new FrameLayout(context)),
                -1, 0, 0, 24, null);
        this.amount = amount;
        this.onShowCallback = (Function1<Dialog, Unit>) onShowCallback;
        this.onConfirm = onConfirm;
    }

    public final Function0<Unit> getOnConfirm() {
        return onConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView titleView = (TextView) findViewById(DialogViewIds.tv_amount_title);
        if (titleView != null) {
            String template = getContext().getString(DialogStrings.amount_format);
            // The amount becomes text through String.valueOf before formatting, so 12.5 appears as
            // "12.5" and 3 appears as "3.0" as the template's only argument.
            String formatted = String.format(template, Arrays.copyOf(new Object[]{String.valueOf(amount)}, 1));
            String finalString = formatted;
            titleView.setText(finalString);
        }

        ImageView animatedImage = (ImageView) findViewById(DialogViewIds.iv_animated);
        if (animatedImage != null) {
            animatedImage.startAnimation(AnimationUtils.loadAnimation(getContext(), DialogAnims.image_anim));
        }
        AnimatedProgressBar progressBar = (AnimatedProgressBar) findViewById(DialogViewIds.progress_bar);
        if (progressBar != null) {
            // Callback for the progress bar: dismiss, then confirm.
            final class ConfirmAction extends Lambda implements Function0 {
                public ConfirmAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Runs when the progress bar calls back, so the confirm path needs no user
                    // tap.
                    dismissAndConfirm();
                    return Unit.INSTANCE;
                }

                public final void dismissAndConfirm() {
                    AmountDialog.this.dismiss();
                    AmountDialog.this.getOnConfirm().invoke();
                }
            }
            // The bar animation has a length of 4000, with a ConfirmAction instance as the
            // callback.
            progressBar.startAnimation(4000L, new ConfirmAction());
        }

        // Registered here so that any dismissal, whether from ConfirmAction or elsewhere, stops
        // the progress bar through handleDismiss.
        setOnDismissListener(dialog -> handleDismiss(this, dialog));
    }

    public static final void handleDismiss(AmountDialog dialog, DialogInterface dialogInterface) {
        // The bar is looked up again rather than kept in a field, and the step is skipped if the
        // layout has none.
        AnimatedProgressBar progressBar = (AnimatedProgressBar) dialog.findViewById(DialogViewIds.progress_bar);
        if (progressBar != null) {
            progressBar.cancelAnimation();
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so the callback gets a dialog that is already showing.
        onShowCallback.invoke(this);
    }
}
