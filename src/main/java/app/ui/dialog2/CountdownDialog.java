/*
 * Shows a dialog that cannot be cancelled. It fills a progress bar over four seconds and then
 * reveals retry and skip controls; each control logs an event for the current mode and closes the
 * dialog. The AdPlacement mode chooses which ads-channel slot is attached on creation and released
 * on dismiss, and which event is logged. On show, onCreate wires the views, starts the progress
 * animator and fires startCallback; 200 ms later a second animator starts cycling numbers in the
 * count view. Closing through finishAndNotify dismisses the dialog, runs dismissCallback and posts
 * a DialogClosedEvent.
 */
package app.ui.dialog2;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.coin.task.ad.AdPlacement;
import app.main.service.events.DialogClosedEvent;
import app.core.ui.dialog.DialogLayouts;
import app.core.ui.dialog.DialogViewIds;
import app.bootstrap.StringDecryptor;
import com.example.app.common.widget.dialog.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import org.greenrobot.eventbus.EventBus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;

public final class CountdownDialog extends BaseDialog {
    /**
     * Every switch reads this field, so changing it between attachContainer and releaseController
     * makes the release target a different slot from the one attached.
     */
    public AdPlacement mode;
    /**
     * Either callback may be null; each is invoked only after a null check.
     */
    public final Function0<Unit> startCallback;
    public final Function0<Unit> dismissCallback;

    /**
     * Cancelling this animator also triggers ResetTextListener, because Animator reports an end
     * after a cancel.
     */
    public ValueAnimator textAnimator;
    public ValueAnimator progressAnimator;

    public CountdownDialog(Context context, AdPlacement mode, Function0<Unit> startCallback, Function0<Unit> dismissCallback) {
        // inflateView is static because it must run before the super constructor; the other
        // arguments go to BaseDialog as they stand.
        super(context, inflateView(context, mode), -1, 0, 0, 24, null);
        this.mode = mode;
        this.startCallback = startCallback;
        this.dismissCallback = dismissCallback;
    }

    // Checks the arguments and inflates the content view before the super constructor runs.
    private static View inflateView(Context ctx, AdPlacement mode) {
        Intrinsics.checkNotNullParameter(ctx, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(mode, StringDecryptor.decrypt(""));
        // With a non-null root, View.inflate attaches the layout to the new FrameLayout and
        // returns that FrameLayout, so the wrapper becomes the dialog content.
        View inflated = View.inflate(ctx, DialogLayouts.countdownDialog, new FrameLayout(ctx));
        Intrinsics.checkNotNullExpressionValue(inflated, StringDecryptor.decrypt(""));
        return inflated;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dialog calls onCreate during the first show(), so initViews has already run when show's
        // own code below executes.
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // The retry button serves only as a handle for postDelayed; if the layout lacks it, the
        // text countdown never starts.
        View view = findViewById(DialogViewIds.retryButton);
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    startTextCountdown(CountdownDialog.this);
                }
            }, 200L);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (textAnimator != null) {
            textAnimator.cancel();
        }
        textAnimator = null;
        // Releases the slot chosen by the current mode, matching the one attachContainer filled.
        releaseController();
        FrameLayout adContainer = (FrameLayout) findViewById(DialogViewIds.adContainer);
        if (adContainer != null) adContainer.removeAllViews();
        // Cancelling stops further update callbacks, so showIdle cannot fire on a dismissed
        // dialog.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = null;
    }

    public final void initViews() {
        // With both switched off, the dialog closes only through retry or skip, and both of those
        // go through finishAndNotify.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ImageView btnRetry = (ImageView) findViewById(DialogViewIds.retryButton);
        if (btnRetry != null) {
            btnRetry.setOnClickListener(v -> onRetryClicked(this, v));
        }

        TextView skip = (TextView) findViewById(DialogViewIds.skipText);
        if (skip != null) {
            skip.setOnClickListener(v -> onCancelClicked(this, v));
        }

        class ShowIdleAction extends Lambda<Unit> implements Function0<Unit> {
            ShowIdleAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                CountdownDialog.this.showIdle(CountdownDialog.this);
                return Unit.INSTANCE;
            }

        }
        // showIdle runs once the progress value reaches 100, after about four seconds.
        startProgress(new ShowIdleAction());
        attachContainer();
        if (startCallback != null) {
            startCallback.invoke();
        }
    }

    /**
     * Logs a retry event only for MAIN or COUNTED; other modes close without logging.
     */
    public static final void onRetryClicked(CountdownDialog self, View v) {
        Intrinsics.checkNotNullParameter(self, StringDecryptor.decrypt(""));
        self.applyRetryOptions();
        self.finishAndNotify();
    }

    /**
     * Logs a skip event for MAIN, COUNTED or EXTRA before closing.
     */
    public static final void onCancelClicked(CountdownDialog self, View v) {
        Intrinsics.checkNotNullParameter(self, StringDecryptor.decrypt(""));
        self.applyOptions();
        self.finishAndNotify();
    }

    public static final void showIdle(CountdownDialog self) {
        self.showIdleLayout();
    }

    public final void finishAndNotify() {
        // The animator is cancelled before dismiss so no later update can reach onDone; dismiss
        // then finds the field already null.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = null;
        dismiss();
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
        // Posted on the default EventBus after the callback, so subscribers hear of the close
        // last.
        EventBus.getDefault().post(new DialogClosedEvent());
    }

    public final void applyOptions() {
        switch (mode) {
            default:
                return;
            case MAIN: {
                // Only the event name is supplied. The mask 131070 has every bit but the lowest
                // set, which marks all 16 following arguments as defaults.
                CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""),  null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                return;
            }
            case COUNTED: {
                CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""),  null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                return;
            }
            case EXTRA: {
                CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""),  null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                return;
            }
        }
    }

    public final void startProgress(Function0<Unit> onDone) {
        ValueAnimator progressAnimator = ValueAnimator.ofInt(100);
        this.progressAnimator = progressAnimator;
        if (progressAnimator != null) {
            progressAnimator.setDuration(4000);
        }
        if (this.progressAnimator != null) {
            ValueAnimator it = this.progressAnimator;
            // The listener captures onDone, and onProgressUpdate calls it when the value hits 100.
            it.addUpdateListener(animation -> onProgressUpdate(this, onDone, animation));
        }
        if (progressAnimator != null) {
            progressAnimator.start();
        }
    }

    public static final void onProgressUpdate(CountdownDialog self, final Function0 $onDone, final ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(self, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter($onDone, StringDecryptor.decrypt(""));
        final Object value = animation.getAnimatedValue();
        if ((value instanceof Integer)) {
            ProgressBar progressBar = (ProgressBar) self.findViewById(DialogViewIds.progressBar);
            if (progressBar != null) {
                progressBar.setProgress(((Number)value).intValue());
            }
            // Exactly 100 ends the count: the digit hides and onDone fires.
            if (Intrinsics.areEqual(value, 100)) {
                TextView txtCountdown = (TextView) self.findViewById(DialogViewIds.countdownText);
                if (txtCountdown != null) {
                    txtCountdown.setVisibility(View.GONE);
                }
                $onDone.invoke();
            } else {
                TextView txtCountdown = (TextView) self.findViewById(DialogViewIds.countdownText);
                if (txtCountdown != null) {
                    txtCountdown.setVisibility(View.VISIBLE);
                }
                TextView countdownView = (TextView) self.findViewById(DialogViewIds.countdownText);
                if (countdownView != null) {
                    // Seconds left: progress runs 0..100, a quarter per second.
                    countdownView.setText(Integer.toString(4 - ((Number)value).intValue() / 25));
                }
            }
        }
    }

    public final void attachContainer() {
        switch (mode) {
            default:
                // Every mode other than MAIN and ALTERNATE, such as COUNTED or EXTRA, uses the
                // default slot.
                ChannelRegistry.getAdsChannel().showDefaultAd((FrameLayout) findViewById(DialogViewIds.adContainer), null);
                return;
            case MAIN:
                ChannelRegistry.getAdsChannel().showMainAd((FrameLayout) findViewById(DialogViewIds.adContainer), null);
                return;
            case ALTERNATE:
                ChannelRegistry.getAdsChannel().showAlternateAd((FrameLayout) findViewById(DialogViewIds.adContainer), null);
                return;
        }
    }

    public final void releaseController() {
        switch (mode) {
            default:
                // Mirrors attachContainer case by case, so each slot shown is the one released.
                ChannelRegistry.getAdsChannel().releaseDefaultAd();
                return;
            case MAIN:
                ChannelRegistry.getAdsChannel().releaseMainAd();
                return;
            case ALTERNATE:
                ChannelRegistry.getAdsChannel().releaseAlternateAd();
                return;
        }
    }

    public final void applyRetryOptions() {
        switch (mode) {
            default:
                return;
            case MAIN: {
                CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""),  null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                return;
            }
            case COUNTED: {
                CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""),  null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                return;
            }
        }
    }

    public final void showIdleLayout() {
        // Reveals retry and skip and hides the skeleton once progress completes; before this,
        // neither control is visible to close the dialog.
        ImageView btnRetry = (ImageView) findViewById(DialogViewIds.retryButton);
        if (btnRetry != null) {
            btnRetry.setVisibility(View.VISIBLE);
        }
        ConstraintLayout skeleton = (ConstraintLayout) findViewById(DialogViewIds.skeletonLayout);
        if (skeleton != null) {
            skeleton.setVisibility(View.GONE);
        }
        TextView skip = (TextView) findViewById(DialogViewIds.skipText);
        if (skip != null) {
            skip.setVisibility(View.VISIBLE);
        }
    }

    public final void startTextAnimation(TextView textView, Number to, long duration) {
        // CycleInterpolator(100) maps the fraction through sin(200π·t). With the 999 passed by
        // startTextCountdown over 12 s, the value swings 100 times between −799 and 999 and ends
        // back at 100.
        ValueAnimator animator = ValueAnimator.ofFloat(100.0f, to.floatValue());
        animator.setDuration(duration);
        StringBuilder formatter = new StringBuilder();
        formatter.append(StringDecryptor.decrypt(""));
        String suffix = StringDecryptor.decrypt(to instanceof Float ? "" : "");
        formatter.append(suffix);
        // The trailing 'f' makes the assembled pattern a float conversion, which matches the Float
        // values that updateCountdownText passes.
        formatter.append('f');
        String format = formatter.toString();
        // Stored so that dismiss and setCountText can cancel it.
        this.textAnimator = animator;
        animator.setInterpolator(new CycleInterpolator(100.0f));
        animator.addUpdateListener(animation -> updateCountdownText(textView, format, animation));
        animator.addListener(new ResetTextListener(textView));
        animator.start();
    }

    public final void setCountText(int countDown) {
        // Cancelling first lets ResetTextListener write its text before the count below overwrites
        // it.
        if (this.textAnimator != null) {
            this.textAnimator.cancel();
        }
        TextView textView = (TextView) this.findViewById(DialogViewIds.countText);
        if (textView != null) {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams != null) {
                ViewGroup.LayoutParams it = layoutParams;
                // −2 is WRAP_CONTENT, so the view resizes to fit the new digits.
                it.width = -2;
            }
        }
        // COUNTED with zero shows fixed text instead of the digit 0.
        if ((this.mode == AdPlacement.COUNTED) && (countDown == 0)) {
            textView = (TextView) this.findViewById(DialogViewIds.countText);
            if (textView != null) {
                textView.setText(StringDecryptor.decrypt(""));
            }
        } else {
            textView = (TextView) this.findViewById(DialogViewIds.countText);
            if (textView != null) {
                textView.setText(String.valueOf(countDown));
            }
        }
    }

    public static final void startTextCountdown(CountdownDialog self) {
        Intrinsics.checkNotNullParameter(self, StringDecryptor.decrypt(""));
        TextView txtCountdown = (TextView)self.findViewById(DialogViewIds.countText);
        if (txtCountdown != null) {
            self.startTextAnimation(txtCountdown, 999, 12000);
        }
    }

    public static final void updateCountdownText(final TextView $textView, final String $formatter, final ValueAnimator anim) {
        Intrinsics.checkNotNullParameter($textView, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter($formatter, StringDecryptor.decrypt(""));
        final Object v = anim.getAnimatedValue();
        if ((v instanceof Float)) {
            // Readings under 100 are pinned to 112: 40 prints as 112, while 500 prints as 500.
            Object v2 = (((Number)v).floatValue() < 100.0f) ? 112.0f : v;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String textContent = String.format($formatter, Arrays.copyOf(new Object[]{Math.abs(((Number)v2).floatValue())}, 1));
            Intrinsics.checkNotNullExpressionValue(textContent, StringDecryptor.decrypt(""));
            $textView.setText(textContent);
        }
    }
}
