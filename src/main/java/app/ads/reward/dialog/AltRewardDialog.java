/*
 * Shows a dialog that cannot be cancelled, counts down and then offers a rewarded video through
 * the ads channel, while a progress bar reports daily task progress. show() logs an event and
 * starts a six-second timer whose finish calls requestAd(), which plays the reward video if the
 * home channel reports an ad ready and otherwise just reveals the confirm button. A reward from
 * the video ends in finishWithResult(false, …) and onFailure, while the confirm button ends in
 * finishWithResult(true, …) and onSuccess. dismiss() releases ad resources and stops the timer, so
 * every result path cleans up before its callback runs.
 */
package app.ads.reward.dialog;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.config2.Config;
import app.coin.task.TaskStateHolder;
import app.bootstrap.StringDecryptor;
import app.coin.ui.LayoutIds;
import app.coin.ui.SignPrefsHelper;
import app.coin.ui.ViewIds;
import app.ui.dialogs.DialogLauncher;
import app.countdown.CallbackCountdownTimer;
import app.toast.ToastUtil;
import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.common.widget.dialog.PromptDialog;
import app.sdk.util.AppInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldeza.bridge.ads.IAdsChannel;

/**
 * Non-cancelable dialog: a countdown leads into a rewarded ad, and the task progress is shown.
 */
public final class AltRewardDialog extends BaseDialog {

    public final Context context;
    public final Function0<Unit> onSuccess;
    /**
     * Narrowed from the wildcard type the constructor accepts by an unchecked cast; it is invoked
     * only with a Double amount and a non-null String.
     */
    public final Function2<Double, String, Unit> onFailure;

    /**
     * Null whenever no countdown is running: it is cleared in both dismiss() and requestAd(), so a
     * late tick cannot act on a stale timer.
     */
    public CallbackCountdownTimer countdownTimer;
    /**
     * Set by showBanner() when the video is shown and passed back to the ads channel by
     * hideBanner() after the reward.
     */
    public View bannerView;

    public AltRewardDialog(
            Context context,
            int recentTaskCount,
            Function0<Unit> onSuccess,
            Function2<? super Double, ? super String, Unit> onFailure
    ) {
        super(context, inflateView(context), WindowManager.LayoutParams.MATCH_PARENT, 0, 0, 24, null);
        this.context = context;
        this.onSuccess = onSuccess;
        this.onFailure = (Function2<Double, String, Unit>) onFailure;
    }

    /**
     * Android's View.inflate with a non-null root attaches the layout and returns that root, so
     * the dialog's content is the new FrameLayout wrapping the reward layout.
     */
    private static View inflateView(Context context) {
        View view = View.inflate(context, LayoutIds.rewardDialog, new FrameLayout(context));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once the window exists, so the findViewById lookups in bindViews() can resolve.
        bindViews();
    }

    @Override
    public void show() {
        super.show();
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        // Starting the timer only after super.show() means the first tick finds the countdown text
        // already laid out.
        startCountdown();
    }

    @Override
    public void dismiss() {
        // Ad cleanup and timer cancellation follow the dismissal itself; finishWithResult()
        // depends on this to stop everything before it calls back.
        super.dismiss();
        ChannelRegistry.getAdsChannel().clearAdCache();
        ChannelRegistry.getAdsChannel().cancelAdRequests();
        ChannelRegistry.getAdsChannel().releaseAdResources();
        if (countdownTimer != null) countdownTimer.cancel();
        countdownTimer = null;
    }

    public final void bindViews() {
        // Both touch-outside and back are disabled, so only the three buttons or a reward result
        // can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        applyConstraints();

        ImageView hintIcon = findViewById(ViewIds.retryButton);
        if (hintIcon != null) {
            hintIcon.setOnClickListener(v -> onRetryClicked(this, v));
        }

        ImageView submitButton = findViewById(ViewIds.confirmButton);
        if (submitButton != null) {
            submitButton.setOnClickListener(v -> onConfirmClicked(this, v));
        }

        ImageView closeButton = findViewById(ViewIds.taskButton);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> onCloseClicked(this, v));
        }

        updateProgress();
    }

    /**
     * The timer runs 6000 ms with a 1000 ms interval; each tick writes the received value into the
     * countdown text, and the finish callback hands control to requestAd().
     */
    public final void startCountdown() {
        countdownTimer = new CallbackCountdownTimer(
                6000L,
                1000L,
                (Function1<Long, Unit>) v -> {
                    TextView countNumber = findViewById(ViewIds.countdownText);
                    if (countNumber != null) {
                        countNumber.setText(v + StringDecryptor.decrypt(""));
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    onRetryRequested(this);
                    return Unit.INSTANCE;
                }
        );
        // Recreating the timer on each call replaces any earlier reference without cancelling it.
        if (countdownTimer != null) {
            countdownTimer.start();
        }
    }

    /**
     * Reached either from the countdown finishing or from the retry button, which may fire
     * mid-countdown; cancelling here stops the finish callback from requesting a second ad.
     */
    public final void requestAd() {
        TextView countNumber = findViewById(ViewIds.countdownText);
        if (countNumber != null) {
            countNumber.setVisibility(View.GONE);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = null;

        // With no ad ready the user is left with the confirm button as the only way forward.
        if (!ChannelRegistry.getHomeChannel().isAdReady(context)) {
            ImageView confirmIcon = findViewById(ViewIds.confirmButton);
            if (confirmIcon != null) {
                confirmIcon.setVisibility(View.VISIBLE);
            }
            return;
        }

        loadRewardAd((amount, customData) -> {
            completeReward(this, false, amount, customData);
            return Unit.INSTANCE;
        });

        // The prompt is shown immediately, not after the video ends; confirming it logs an event
        // and reveals the confirm button.
        showConfirmDialog(() -> {
            CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
            ImageView confirmIcon = findViewById(ViewIds.confirmButton);
            if (confirmIcon != null) {
                confirmIcon.setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        });
    }

    public final void showConfirmDialog(Function0<Unit> onConfirm) {
        new PromptDialog(context, StringDecryptor.decrypt(""), () -> {
            onConfirm.invoke();
            return Unit.INSTANCE;
        }).show();
    }

    public final void loadRewardAd(Function2<? super Double, ? super String, Unit> callback) {
        // The ads channel drives this object: clear() marks the video as shown and adds the
        // banner, and onReward() converts the reward and removes the banner.
        Config rewardConfig = new Config() {
            @Override
            public void load() {
                super.load();
            }

            @Override
            public void clear() {
                super.clear();
                ChannelRegistry.getAdsChannel().onRewardVideoShow();
                onAdBannerRequest(AltRewardDialog.this);
            }

            @Override
            public void flush() {
                super.flush();
            }

            @Override
            public void onReward(String rewardAmount, String customData) {
                super.onReward(rewardAmount, customData);
                // A null amount becomes 0.0 and null custom data becomes an empty string, so the
                // callback never receives null.
                callback.invoke(
                        (rewardAmount != null) ? Double.parseDouble(rewardAmount) : 0.0D,
                        (customData != null) ? customData : ""
                );
                onCloseBanner(AltRewardDialog.this);
            }

            @Override
            public void refresh() {
                super.refresh();
            }
        };

        IAdsChannel adsChannel = ChannelRegistry.getAdsChannel();
        Context ctx = context;
        // A non-Activity context passes null as the activity.
        adsChannel.showRewardVideo((ctx instanceof Activity) ? (Activity) ctx : null, rewardConfig);
    }

    public final void finishWithResult(boolean isFallback, double amount, String customData) {
        // Dismissing first releases ads and the timer before either callback runs, so a callback
        // that opens new UI starts from a closed dialog.
        dismiss();
        if (isFallback) {
            if (onSuccess != null) onSuccess.invoke();
        } else {
            if (onFailure != null) onFailure.invoke(amount, customData);
        }
    }

    public final void updateProgress() {
        int maxProgress = SignPrefsHelper.prefs.getDailyLimit();
        // Progress is the daily limit minus the tasks left, clamped to 0..5 and scaled to percent:
        // a limit of 10 with 7 left gives 3 and 60%, and 2 left gives 8, clamped to 5, for 100%.
        int currentProgress = maxProgress - TaskStateHolder.INSTANCE.getLeftCount();
        if (currentProgress > 5) currentProgress = 5;
        else if (currentProgress < 0) currentProgress = 0;

        int percentage = currentProgress * 100 / 5;

        ProgressBar progressBar = findViewById(ViewIds.progressBar);
        if (progressBar != null) {
            progressBar.setProgress(percentage);
        }

        TextView progressText = findViewById(ViewIds.progressText);
        if (progressText != null) {
            progressText.setText(currentProgress + StringDecryptor.decrypt(""));
        }
    }

    public final void applyConstraints() {
        ConstraintLayout rootLayout = findViewById(ViewIds.adContainer);
        // Passes the ad container for the ads channel to fill, or null if the layout lacks it.
        ChannelRegistry.getAdsChannel().showNativeAd(rootLayout, null);
    }

    public final void showBanner() {
        Context ctx = context;
        // Only an Activity can host the banner; otherwise bannerView keeps its previous value.
        if (ctx instanceof Activity) {
            View newBannerView = ChannelRegistry.getAdsChannel().createView(ctx);
            bannerView = newBannerView;
            ChannelRegistry.getAdsChannel().interceptAdClickInContext(context, (Activity) context, newBannerView);
        }
    }

    /**
     * Static bridges used by the timer, ad and click lambdas to reach the dialog's instance
     * methods.
     */
    public static final void onRetryRequested(AltRewardDialog self) {
        self.requestAd();
    }

    public static final void onAdBannerRequest(AltRewardDialog self) {
        self.showBanner();
    }

    public static final void onCloseBanner(AltRewardDialog self) {
        self.hideBanner();
    }

    public static final void completeReward(AltRewardDialog self, boolean isFallback, double amount, String customData) {
        self.finishWithResult(isFallback, amount, customData);
    }

    public final void hideBanner() {
        if (context instanceof Activity) {
            ChannelRegistry.getAdsChannel().interceptAdClick((Activity) context, bannerView);
        }
    }

    public static final void onCloseClicked(AltRewardDialog self, View v) {
        // A logged-in user opens the launched dialog, which refreshes the progress when it calls
        // back; otherwise a toast is shown using the application context from AppInfo.
        if (ChannelRegistry.getHomeChannel().isLoggedIn()) {
            DialogLauncher.INSTANCE.show(self.context, () -> {
                self.updateProgress();
                return Unit.INSTANCE;
            });
        } else {
            Context context = AppInfo.getContext();
            ToastUtil.show$default(context, StringDecryptor.decrypt(""), 0, 4, null);
        }
    }

    public static final void onConfirmClicked(AltRewardDialog self, View v) {
        // The confirm path carries no reward data, passing 0.0 and an empty string with the flag
        // set to true so that onSuccess runs.
        completeReward(self, true, 0.0, "");
    }

    public static final void onRetryClicked(AltRewardDialog self, View v) {
        self.requestAd();
    }
}
