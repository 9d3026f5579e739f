/*
 * Shows a full-screen reward dialog that counts down, offers a rewarded video and reports the
 * outcome to its caller. show logs an event and starts a six-second countdown. When the countdown
 * ends, or the retry button is tapped, loadRewardAd stops the timer. It then either reveals the
 * close button when no ad is ready, or requests the video and opens a prompt. A video reward
 * dismisses the dialog and passes coins and unit id to onResult, while the close button dismisses
 * it and runs onConfirm.
 */
package app.ads.reward.dialog;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;
import app.coin.task.TaskStateHolder;
import app.coin.ui.LayoutIds;
import app.coin.ui.SignPrefsHelper;
import app.coin.ui.ViewIds;
import app.config2.Config;
import app.countdown.CallbackCountdownTimer;
import app.sdk.util.AppInfo;
import app.toast.ToastUtil;
import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.common.widget.dialog.PromptDialog;
import app.ui.dialogs.DialogLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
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

public final class RewardAdDialog extends BaseDialog {

    public final Context context;
    public final Function0<Unit> onConfirm;
    public final Function2<Double, String, Unit> onResult;
    /**
     * Set by showAdView when the video is shown and read by removeAdView on reward; stays null
     * while the context is not an Activity.
     */
    public View adView;
    /**
     * Null before show and again after loadRewardAd or dismiss, so every use null-checks it before
     * cancel.
     */
    public CallbackCountdownTimer countdownTimer;

    public RewardAdDialog(
            Context context,
            int pageType,
            Function0<Unit> onConfirm,
            Function2<? super Double, ? super String, Unit> onResult
    ) {
        // mask 24 lets the base dialog use its defaults for the last two size arguments
        super(
                context,
                inflateView(context),
                WindowManager.LayoutParams.MATCH_PARENT,
                0,
                0,
                24,
                null
        );
        this.context = context;
        this.onConfirm = onConfirm;
        // Narrows the wildcard type so dismissAndNotify can pass a double and a String straight
        // through.
        this.onResult = (Function2<Double, String, Unit>) onResult;
    }

    private static View inflateView(Context context) {
        // Static because the view must exist for the super call, which has to be the constructor's
        // first statement.
        return View.inflate(context, LayoutIds.layoutSixth, new FrameLayout(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        CacheInfo.logDetailedEvent$default(
                StringDecryptor.decrypt(""),
                null, null, null, null, null,
                null, null, null, null, null,
                2046, null
        );
        startCountdown();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Tears down ad-channel state and stops the countdown, so its finish callback cannot call
        // loadRewardAd once the dialog is gone.
        ChannelRegistry.getAdsChannel().clearAdCache();
        ChannelRegistry.getAdsChannel().cancelAdRequests();
        ChannelRegistry.getAdsChannel().releaseAdResources();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = null;
    }

    public final void initViews() {
        // Neither outside taps nor back dismiss the dialog, leaving the close button and a granted
        // reward as the ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        applyConstraints();
        ImageView btnRetry = findViewById(ViewIds.viewId02);
        if (btnRetry != null) {
            btnRetry.setOnClickListener(v -> onRetryClick());
        }
        ImageView btnClose = findViewById(ViewIds.viewId08);
        if (btnClose != null) {
            btnClose.setOnClickListener(v -> onCloseClick());
        }
        ImageView btnLogin = findViewById(ViewIds.viewId25);
        if (btnLogin != null) {
            btnLogin.setOnClickListener(v -> onLoginClick());
        }
        updateProgress();
    }

    public final void startCountdown() {
        // 6000 ms in 1000 ms steps: each tick writes the remaining seconds into the timer text,
        // and the finish callback runs loadRewardAd through onRetryLoad.
        countdownTimer = new CallbackCountdownTimer(
                6000L, 1000,
                seconds -> {
                    TextView tvTimer = findViewById(ViewIds.viewId30);
                    if (tvTimer != null) {
                        tvTimer.setText(seconds + StringDecryptor.decrypt(""));
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    onRetryLoad();
                    return Unit.INSTANCE;
                }
        );
        if (countdownTimer != null) {
            countdownTimer.start();
        }
    }

    public final void showAdView() {
        if (context instanceof Activity) {
            // The ad view is created and click-intercepted only for an Activity context; otherwise
            // adView keeps its earlier value.
            adView = ChannelRegistry.getAdsChannel().createView(context);
            ChannelRegistry.getAdsChannel().interceptAdClickInContext(context, (Activity) context, adView);
        }
    }

    public final void removeAdView() {
        if (context instanceof Activity) {
            // Passes the adView stored by showAdView, which is null if that never ran.
            ChannelRegistry.getAdsChannel().interceptAdClick((Activity) context, adView);
        }
    }

    public final void loadVideoAd(Function2<? super Double, ? super String, Unit> onResult) {
        // Receives the reward video's callbacks: clear reports the video as shown and attaches the
        // ad view, and onReward converts the reward before detaching it.
        Config adCallback = new Config() {
            @Override
            public void load() {
                super.load();
            }

            @Override
            public void clear() {
                super.clear();
                ChannelRegistry.getAdsChannel().onRewardVideoShow();
                showAdView();
            }

            @Override
            public void flush() {
                super.flush();
            }

            @Override
            public void onReward(String coins, String unitId) {
                super.onReward(coins, unitId);
                // Null coins become 0.0 and a null unit id becomes an empty string; a non-numeric
                // coins string makes Double.parseDouble throw NumberFormatException before
                // onResult or removeAdView run.
                onResult.invoke(
                        coins != null ? Double.parseDouble(coins) : 0.0,
                        unitId != null ? unitId : ""
                );
                removeAdView();
            }

            @Override
            public void refresh() {
                super.refresh();
            }
        };
        // A non-Activity context is passed on as a null Activity.
        ChannelRegistry.getAdsChannel().showRewardVideo(
                context instanceof Activity ? (Activity) context : null,
                adCallback
        );
    }

    public final void loadRewardAd() {
        // Any path that reaches here hides and cancels the countdown first, so a retry tap during
        // the countdown also stops the automatic call at its end.
        TextView tvTimer = findViewById(ViewIds.viewId30);
        if (tvTimer != null) {
            tvTimer.setVisibility(View.GONE);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = null;
        // When no ad is ready, the only change is a visible close button; no video or prompt is
        // opened.
        if (!ChannelRegistry.getHomeChannel().isAdReady(context)) {
            ImageView btnClose = findViewById(ViewIds.viewId08);
            if (btnClose != null) {
                btnClose.setVisibility(View.VISIBLE);
            }
            return;
        }
        // A reward here dismisses with shouldClose false, so onResult, not onConfirm, gets the
        // coins and unit id.
        loadVideoAd((coins, unitId) -> {
            dismissAndNotify(false, coins, unitId);
            return Unit.INSTANCE;
        });
        // The prompt opens right after the video request; its callback logs an event and reveals
        // the close button.
        showConfirmDialog(() -> {
            CacheInfo.logDetailedEvent$default(
                    StringDecryptor.decrypt(""),
                    null, null, null, null, null,
                    null, null, null, null, null,
                    2046, null
            );
            ImageView btnClose = findViewById(ViewIds.viewId08);
            if (btnClose != null) {
                btnClose.setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        });
    }

    public final void updateProgress() {
        int base = 80;
        int total = 20;
        // Example: a daily limit of 10 with 7 left gives current 3 and progress 3*20/5+80 = 92; a
        // current of 8 clamps to 5 and gives 100, and a negative value gives 80.
        int current = SignPrefsHelper.prefs.getDailyLimit()
                - TaskStateHolder.INSTANCE.getLeftCount();
        int clampedCurrent = current > 5 ? 5 : (current < 0 ? 0 : current);
        // maps 0..5 onto a progress of 80..100
        int progress = clampedCurrent * total / 5 + base;
        ProgressBar pb = findViewById(ViewIds.viewId33);
        if (pb != null) {
            pb.setProgress(progress);
        }
        TextView tv = findViewById(ViewIds.viewId35);
        if (tv != null) {
            // Concatenating an empty string turns the number into text.
            tv.setText(progress + "");
        }
    }

    public final void applyConstraints() {
        // Fills the constraint layout with a native ad, passing null as the second argument.
        ChannelRegistry.getAdsChannel().showNativeAd(
                (ConstraintLayout) findViewById(ViewIds.viewId18),
                null
        );
    }

    private void onRetryClick() {
        loadRewardAd();
    }

    private void onRetryLoad() {
        loadRewardAd();
    }

    private void onCloseClick() {
        // Mask 6 sets bits 2 and 4, so the values become 0.0 and an empty unit id; with
        // shouldClose true only onConfirm runs, and those values go unused.
        notifyResult(this, true, 0.0, null, 6, null);
    }

    private void onLoginClick() {
        // A logged-in user gets the dialog from DialogLauncher, whose callback redraws the
        // progress; otherwise only a toast appears.
        if (ChannelRegistry.getHomeChannel().isLoggedIn()) {
            DialogLauncher.INSTANCE.show(context, () -> {
                refreshProgress();
                return Unit.INSTANCE;
            });
        } else {
            ToastUtil.show$default(
                    AppInfo.getContext(),
                    StringDecryptor.decrypt(""),
                    0, 4, null
            );
        }
    }

    public final void showConfirmDialog(Function0<Unit> callback) {
        new PromptDialog(
                context,
                StringDecryptor.decrypt(""),
                () -> {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
        ).show();
    }

    private void refreshProgress() {
        updateProgress();
    }

    public final void dismissAndNotify(boolean shouldClose, double coins, String unitId) {
        // Dismissal comes first, so the timer is cancelled and ad resources are released before
        // either callback runs.
        dismiss();
        if (shouldClose) {
            if (onConfirm != null) {
                onConfirm.invoke();
            }
        } else if (onResult != null) {
            onResult.invoke(coins, unitId);
        }
    }

    // bit 2 of mask falls back to 0.0 coins, bit 4 to an empty unit id
    public static void notifyResult(RewardAdDialog d, boolean shouldClose, double coins, String unitId, int mask, Object o) {
        // The last argument is never read.
        double _coins = (mask & 2) != 0 ? 0.0 : coins;
        String _unitId = (mask & 4) != 0 ? "" : unitId;
        d.dismissAndNotify(shouldClose, _coins, _unitId);
    }
}
