/*
 * Shows a non-cancellable dialog that fills an ad container based on the placement, counts down,
 * and then reveals its confirm and close buttons. On creation, setupViews runs onShow, attaches
 * the ad for the placement and wires both buttons. Each show starts a six-second countdown whose
 * finish calls showActionButtons. Each show also starts, 200 ms later, a 12-second number
 * animation that ends in updateCountdownValue(0). Closing goes through closeDialog, which
 * dismisses the dialog and stops the shared animator and timer. It then notifies the ads channel
 * for the placement, runs onDismiss and posts a DialogClosedEvent.
 */
package app.ui.dialog2;

import app.main.ui.common.DialogLayouts;
import app.main.ui.common.DialogViewIds;
import app.bootstrap.StringDecryptor;
import com.example.app.common.widget.dialog.BaseDialog;
import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.main.service.events.DialogClosedEvent;
import app.coin.task.ad.AdPlacement;
import app.main.ui.common.ads.PartnerAdHelper;
import app.ui.countdown.CountdownCallbackTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class CountdownDialog2 extends BaseDialog {
    public ValueAnimator animator;

    public AdPlacement placement;

    public CountdownCallbackTimer countDownTimer;

    public final Function0<Unit> onDismiss;

    public final Function0<Unit> onShow;

    public final Function0<Unit> onConfirm;

    public CountdownDialog2(
        Context context,
        AdPlacement placement,
        Function0<Unit> onDismiss,
        Function0<Unit> onShow,
        Function0<Unit> onConfirm
    ) {
        // With a non-null root, View.inflate attaches the inflated layout to the new FrameLayout
        // and returns that FrameLayout, so the wrapper is the view handed to the base dialog.
        super(
            context,
            View.inflate(context, DialogLayouts.d2_layout_dialog_timeout, new FrameLayout(context)),
            -1,
            0,
            0,
            24,
            null
        );
        // The placement must be non-null, because every switch on it throws NullPointerException
        // for a null enum.
        this.placement = placement;
        this.onDismiss = onDismiss;
        this.onShow = onShow;
        this.onConfirm = onConfirm;
    }

    /**
     * Runs once per instance from onCreate, so findViewById here sees the inflated layout; onShow
     * fires before the ad is attached and before the listeners exist.
     */
    public final void setupViews() {
        // With both flags off, back presses and outside taps do not close the dialog, so the
        // buttons wired below are the usual way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Function0<Unit> action = onShow;

        if (action != null) {
            action.invoke();
        }

        attachModeView();
        ImageView close = (ImageView) findViewById(DialogViewIds.d2_img_close);

        if (close != null) {
            // Close logs the cancel event before closeDialog, so logging happens while the dialog
            // is still showing.
            close.setOnClickListener(view -> {
                reportCancelEvent();
                closeDialog();
            });
        }

        TextView confirm = (TextView) findViewById(DialogViewIds.d2_txt_confirm);

        if (confirm != null) {
            // Confirm logs its event and runs onConfirm before closeDialog, so onConfirm always
            // precedes onDismiss and the DialogClosedEvent.
            confirm.setOnClickListener(view -> {
                reportModeEvent();
                Function0<Unit> confirmAction = onConfirm;
                if (confirmAction != null) {
                    confirmAction.invoke();
                }
                closeDialog();
            });
        }
    }

    /**
     * Order matters: dismiss first stops the animator and countdown, then the ads channel hears of
     * the close, then the caller's onDismiss runs, and last the event goes to subscribers of the
     * default EventBus.
     */
    public final void closeDialog() {
        dismiss();
        dispatchModeAction();
        Function0<Unit> action = onDismiss;

        if (action != null) {
            action.invoke();
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new DialogClosedEvent());
    }

    /**
     * Only WHEEL, TASK and SIGN_IN log a confirm event; every other placement returns without
     * logging.
     */
    public final void reportModeEvent() {
        AdPlacement mode = placement;
        switch (mode) {
            case WHEEL:
                CacheInfo.logExtendedEvent$default(
                    StringDecryptor.decrypt(""),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    131070,
                    null
                );

                break;
            case TASK:
                CacheInfo.logExtendedEvent$default(
                    StringDecryptor.decrypt(""),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    131070,
                    null
                );

                break;
            case SIGN_IN:
                CacheInfo.logExtendedEvent$default(
                    StringDecryptor.decrypt(""),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    131070,
                    null
                );

                break;
            default:
                return;
        }
    }

    /**
     * Freezes the number display: it stops any running animation, hides the animated end text and
     * writes the plain value into the timer_60 text. For example, the value 0 shows as "0".
     */
    public final void updateCountdownValue(int value) {
        ViewGroup.LayoutParams params = null;
        TextView text = (TextView) findViewById(DialogViewIds.d_txt_timer_60);
        if (text != null) {
            params = text.getLayoutParams();
        }
        if (params != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the text width follows its new
            // content.
            params.width = -2;
        }
        ValueAnimator currentAnimator = animator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        TextView endText = (TextView) findViewById(DialogViewIds.d_txt_timer_end);
        if (endText != null) {
            endText.setVisibility(View.GONE);
        }
        TextView countText = (TextView) findViewById(DialogViewIds.d_txt_timer_60);
        if (countText != null) {
            countText.setText("" + value);
        }
    }

    /**
     * Each call replaces countDownTimer with a new timer of 6000 ms total and 1000 ms ticks, and
     * starts it at once; dismiss is what cancels it.
     */
    public final void startCountdown(Function0<Unit> onFinish) {
        countDownTimer =
            new CountdownCallbackTimer(
                6000L,
                1000L,
                millis -> {
                    TextView countdown = (TextView) findViewById(DialogViewIds.d2_txt_countdown);
                    if (countdown != null) {
                        // The tick value arrives untyped and is read through Number, then appended
                        // after a prefix into the countdown text.
                        countdown.setText(StringDecryptor.decrypt("") + ((Number) millis).longValue() + "");
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    onFinish.invoke();
                    return Unit.INSTANCE;
                }
            );
        countDownTimer.start();
    }

    // Animates a TextView value from 100 to target.
    public final void animateValue(
        final TextView view,
        Number target,
        long duration,
        final Function0<Unit> onEnd
    ) {
        // The field is replaced on every call, so dismiss and updateCountdownValue only reach the
        // latest animator. From show, the range is 100 to 999 over 12000 ms.
        animator = ValueAnimator.ofFloat(100.0f, target.floatValue()).setDuration(duration);
        String format = new StringBuilder().append(StringDecryptor.decrypt(""))
                .append(StringDecryptor.decrypt(target instanceof Float ? "" : "")).append('f').toString();
        if (animator != null) {
            // CycleInterpolator(100) maps time t to sin(2π·100·t), a value from -1 to 1, so the
            // value swings around 100 instead of rising. For example, at sin = 0.5 with target 999
            // the value is 100 + 899·0.5 = 549.5; at sin = -0.5 it is -349.5. At t = 1 the sine is
            // 0, so the last value is 100.
            animator.setInterpolator(new CycleInterpolator(100.0f));
        }
        if (animator != null) {
            animator.addUpdateListener(animation -> {
                Object animatedValue = animation.getAnimatedValue();
                // ofFloat yields Float values; the check guards the casts below.
                if (animatedValue instanceof Float) {
                    // values below the start are shown as 112
                    Object shown = ((Number) animatedValue).floatValue() < 100.0f ? Float.valueOf(112.0f) : animatedValue;
                    view.setText(String.format(format, Float.valueOf(Math.abs(((Number) shown).floatValue()))));
                }
            });
        }
        if (animator != null) {
            animator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // ValueAnimator.cancel also reports end to listeners of a running
                        // animation, so this runs when dismiss or updateCountdownValue cancels it,
                        // not only at the natural finish.
                        super.onAnimationEnd(animator);
                        // The animated number is replaced by a fixed string before onEnd runs, so
                        // onEnd sees the final text already set.
                        view.setText(StringDecryptor.decrypt("Vg=="));
                        Function0<Unit> action = onEnd;
                        if (action != null) {
                            action.invoke();
                        }
                    }
                }
            );
        }

        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Only TASK and SIGN_IN log a cancel event; the WHEEL confirm event has no cancel counterpart
     * here.
     */
    public final void reportCancelEvent() {
        AdPlacement mode = placement;
        switch (mode) {
            case TASK:
                CacheInfo.logExtendedEvent$default(
                    StringDecryptor.decrypt(""),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    131070,
                    null
                );

                break;
            case SIGN_IN:
                CacheInfo.logExtendedEvent$default(
                    StringDecryptor.decrypt(""),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    131070,
                    null
                );

                break;
            default:
                return;
        }
    }

    /**
     * Maps each placement that closeDialog handles to its close callback. PARTNER goes to
     * PartnerAdHelper, and the other listed placements go to the ads channel. Placements not
     * listed do nothing.
     */
    public final void dispatchModeAction() {
        AdPlacement mode = placement;
        switch (mode) {
            case VIDEO:
                ChannelRegistry.getAdsChannel().onVideoClosed();
                break;
            case GAME:
                ChannelRegistry.getAdsChannel().onGameClosed();
                break;
            case PARTNER:
                PartnerAdHelper.onDialogClosed();
                break;
            case SCRATCH:
                ChannelRegistry.getAdsChannel().onScratchClosed();
                break;
            case STEP:
                ChannelRegistry.getAdsChannel().onStepClosed();
                break;
            case CHEST:
                ChannelRegistry.getAdsChannel().onChestClosed();
                break;
            case WHEEL:
                ChannelRegistry.getAdsChannel().onWheelClosed();
                break;
            case NEWS:
                ChannelRegistry.getAdsChannel().onNewsClosed();
                break;
            case SIGN_IN:
                ChannelRegistry.getAdsChannel().onSignInClosed();
                break;
            case TASK:
                ChannelRegistry.getAdsChannel().onTaskClosed();
                break;
            default:
                return;
        }
    }

    /**
     * Each placement that is listed renders its ad into d2_ad_container. The container is looked
     * up and cast to FrameLayout on each call, and is passed on even if the lookup returns null.
     * Unlisted placements leave the container empty.
     */
    public final void attachModeView() {
        AdPlacement mode = placement;
        switch (mode) {
            case SIGN_IN:
                ChannelRegistry.getAdsChannel().showSignInAd((FrameLayout) findViewById(DialogViewIds.d2_ad_container), null);
                break;
            case TASK:
                ChannelRegistry.getAdsChannel().showTaskAd((FrameLayout) findViewById(DialogViewIds.d2_ad_container), null);
                break;
            case WHEEL:
                ChannelRegistry.getAdsChannel().showWheelAd((FrameLayout) findViewById(DialogViewIds.d2_ad_container), null);
                break;
            case PARTNER:
                PartnerAdHelper.showIn((FrameLayout) findViewById(DialogViewIds.d2_ad_container));
                break;
            case GAME:
                ChannelRegistry.getAdsChannel().showGameAd((FrameLayout) findViewById(DialogViewIds.d2_ad_container), null);
                break;
            case VIDEO:
                ChannelRegistry.getAdsChannel().showVideoAd((FrameLayout) findViewById(DialogViewIds.d2_ad_container), null);
                break;
            case CHEST:
                ChannelRegistry.getAdsChannel().showChestAd((FrameLayout) findViewById(DialogViewIds.d2_ad_container), null);
                break;
            case SCRATCH:
                ChannelRegistry.getAdsChannel().showScratchAd((FrameLayout) findViewById(DialogViewIds.d2_ad_container), null);
                break;
            case STEP:
                ChannelRegistry.getAdsChannel().showStepAd((FrameLayout) findViewById(DialogViewIds.d2_ad_container), null);
                break;
            case NEWS:
                ChannelRegistry.getAdsChannel().showNewsAd((FrameLayout) findViewById(DialogViewIds.d2_ad_container), null);
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the countdown finishes, so confirm and close only become visible after about six
     * seconds. INVISIBLE keeps the countdown's layout space, so the buttons appearing does not
     * shift the layout.
     */
    public final void showActionButtons() {
        TextView countdown = (TextView) findViewById(DialogViewIds.d2_txt_countdown);
        if (countdown != null) {
            countdown.setVisibility(View.INVISIBLE);
        }
        TextView confirm = (TextView) findViewById(DialogViewIds.d2_txt_confirm);
        if (confirm != null) {
            confirm.setVisibility(View.VISIBLE);
        }
        ImageView close = (ImageView) findViewById(DialogViewIds.d2_img_close);
        if (close != null) {
            close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The base dismiss runs first, then both the animator and the timer are cancelled and cleared.
     * A later show then starts fresh ones instead of reusing stopped objects.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ValueAnimator currentAnimator = animator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        animator = null;
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // setupViews must follow super.onCreate, which sets up the content view, or its
        // findViewById calls find nothing.
        super.onCreate(bundle);
        setupViews();
    }

    @Override
    public void show() {
        // super.show creates the dialog on its first call, so onCreate and setupViews have run
        // before the countdown looks up its text view.
        super.show();
        startCountdown(() -> {
            showActionButtons();
            return Unit.INSTANCE;
        });
        ImageView close = (ImageView) findViewById(DialogViewIds.d2_img_close);
        if (close != null) {
            // The 200 ms delay is posted through the close image's handler, so it only starts if
            // that view exists. The animation then begins about 0.2 s after show, runs 12 s, and
            // ends by freezing the display at 0.
            close.postDelayed(() -> {
                TextView endText = (TextView) findViewById(DialogViewIds.d_txt_timer_end);
                if (endText != null) {
                    animateValue(endText, Integer.valueOf(999), 12000L, () -> {
                        updateCountdownValue(0);
                        return Unit.INSTANCE;
                    });
                }
            }, 200L);
        }
    }
}
