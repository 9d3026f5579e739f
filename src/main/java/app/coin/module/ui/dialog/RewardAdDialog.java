/*
 * Shows a dialog that hosts a reward ad for one of two placements, shows daily progress, and
 * reports the outcome to its caller. The retry button cancels any countdown and, when the home
 * channel reports an ad is ready, opens a prompt and requests the ad through an anonymous Config
 * listener. A reward from that listener reaches finishWith with closed=false, which dismisses the
 * dialog and forwards amount and type to onRewardCallback. The confirm button calls finishWith
 * with closed=true, which runs only onCloseCallback. dismiss tears down the placement and
 * countdown, and isRequesting blocks a second request while one is in flight.
 */
package app.coin.module.ui.dialog;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.config2.Config;
import app.coin.task.TaskStateHolder;
import app.coin.task.ad.AdPlacement;
import app.bootstrap.StringDecryptor;
import app.coin.ui.LayoutIds;
import app.coin.ui.SignPrefsHelper;
import app.coin.ui.ViewIds;
import app.ui.dialogs.DialogLauncher;
import app.countdown.CallbackCountdownTimer;
import app.coin.dialog.PromptAction;
import app.toast.MainLooperHolder;
import app.toast.ToastUtil;
import app.ui.animation.ViewScaleAnimator;
import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.common.widget.dialog.PromptDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.sdk.util.AppInfo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldeza.bridge.ads.IAdsChannel;

public final class RewardAdDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    public final Context context;
    /**
     * The placement selects which ad-channel methods attachContainer, loadRewardAd, stopAdChannel
     * and dismiss call. For any other value those methods do nothing.
     */
    public AdPlacement adType;
    /**
     * Assigned only by attachAdView, and only when the context is an Activity; otherwise it stays
     * null.
     */
    public View adView;
    public final Function0<Unit> onCloseCallback;
    public final Function2<Double, String, Unit> onRewardCallback;
    /**
     * Consulted only for the SECONDARY placement in dismiss. When false, dismiss returns before
     * closing the ad, stopping the channel or cancelling the countdown.
     */
    public final boolean closeAdOnDismiss;
    /**
     * Cancelled and set to null both on retry and on dismiss.
     */
    public CallbackCountdownTimer countdownTimer;
    public boolean isLoaded;
    /**
     * True from the start of loadRewardAd until the listener's load or onError callback clears it.
     * While it is true, further requests are ignored and onLoadStart shows no new prompt.
     */
    public boolean isRequesting;
    /**
     * Clears isLoaded, and shows a toast only when the ads channel reports no ad ready.
     */
    public final Function0<Unit> timeoutTask;

    @SuppressWarnings("unchecked")
    public RewardAdDialog(Context context, AdPlacement type, Function0<Unit> dismissCallback, Function2<? super Double, ? super String, Unit> rewardCallback, boolean closeOnDismiss) {
        // The view is inflated before the superclass constructor runs, because BaseDialog takes it
        // as an argument.
        super(context, inflateView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.adType = type;
        this.onCloseCallback = dismissCallback;
        // The unchecked cast only narrows the wildcard bounds. finishWith always passes a Double
        // and a String, which both bounds accept.
        this.onRewardCallback = (Function2<Double, String, Unit>) rewardCallback;
        this.closeAdOnDismiss = closeOnDismiss;
        this.timeoutTask = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invokeTyped();
                return Unit.INSTANCE;
            }

            public final void invokeTyped() {
                RewardAdDialog.access$setLoaded(RewardAdDialog.this, false);
                if (!RewardAdDialog.access$isAdReady(RewardAdDialog.this)) {
                    ToastUtil.show(AppInfo.getContext(), StringDecryptor.decrypt(""), 0);
                }
            }
        };
    }

    private static View inflateView(Context context) {
        // Passing a fresh FrameLayout as root attaches the layout to it, so the returned view is
        // that FrameLayout with the layout as its child.
        View inflate = View.inflate(context, LayoutIds.layoutSecond, new FrameLayout(context));
        return inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public final void initViews() {
        // Touch-outside and back cancellation are both disabled, so the dialog closes only through
        // finishWith or an explicit dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The ad container is looked up after super.onCreate, once the content view exists.
        attachContainer();
        View retryView = findViewById(ViewIds.retryButton);
        ImageView imageView = (ImageView) retryView;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    RewardAdDialog.onRetryClick(RewardAdDialog.this, view);
                }
            });
        }
        View confirmView = findViewById(ViewIds.confirmButton);
        ImageView imageView2 = (ImageView) confirmView;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    RewardAdDialog.onConfirmClick(RewardAdDialog.this, view);
                }
            });
        }
        View watchView = findViewById(ViewIds.watchButton);
        ImageView imageView3 = (ImageView) watchView;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    RewardAdDialog.onWatchClick(RewardAdDialog.this, view);
                }
            });
        }
        // The retry button also gets the pulse animation, and dismiss cancels it on the same view.
        View pulseView = findViewById(ViewIds.retryButton);
        ImageView imageView4 = (ImageView) pulseView;
        if (imageView4 != null) {
            ViewScaleAnimator.startPulseAnimation$default(imageView4, 0L, null, 3, null);
        }
        // Progress is drawn once here; the watch flow redraws it from the launched dialog's
        // callback.
        updateProgress();
    }

    public static final void onRetryClick(RewardAdDialog dialog, View view) {
        dialog.onLoadStart();
    }

    public static final void onConfirmClick(RewardAdDialog dialog, View view) {
        // Mask 6 defaults amount to 0.0 and message to an empty string. With closed=true only the
        // close callback runs, so those values are unused.
        finishWith$default(dialog, true, 0.0d, null, 6, null);
    }

    public static final void onWatchClick(final RewardAdDialog dialog, View view) {
        // Only logged-in users get the launched dialog. Others see a toast, and no state changes.
        if (ChannelRegistry.getHomeChannel().isLoggedIn()) {
            DialogLauncher.INSTANCE.show(dialog.context, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    invokeTyped();
                    return Unit.INSTANCE;
                }

                public final void invokeTyped() {
                    // Runs when the launched dialog invokes its callback, refreshing the progress
                    // bar and text.
                    RewardAdDialog.access$onTick(dialog);
                }
            });
        } else {
            ToastUtil.show$default(AppInfo.getContext(), StringDecryptor.decrypt(""), 0, 4, null);
        }
    }

    public final void onLoadStart() {
        // Any running countdown is cancelled before a new request, so it cannot fire during that
        // request.
        CallbackCountdownTimer timer = this.countdownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.countdownTimer = null;
        View tip = findViewById(ViewIds.tipText);
        TextView tipView = (TextView) tip;
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        // If the home channel reports no ad ready, the method stops after hiding the tip, with no
        // prompt and no request.
        if (!ChannelRegistry.getHomeChannel().isAdReady(this.context)) {
            return;
        }
        if (!this.isRequesting) {
            // The prompt appears only for a fresh request, so repeated retry taps do not stack
            // prompts.
            showLoadingDialog$default(this, null, 1, null);
        }
        // The reward path reports closed=false, so finishWith forwards amount and type to
        // onRewardCallback rather than the close callback.
        loadRewardAd(new Function2<Double, String, Unit>() {
            @Override
            public Unit invoke(Double amount, String message) {
                RewardAdDialog.access$finishWith(RewardAdDialog.this, false, amount, message);
                return Unit.INSTANCE;
            }
        });
    }

    public final void trackAdEvent() {
        String noFillEvent;
        // Each placement maps to its own event name; other placements log nothing.
        switch (this.adType) {
            case PRIMARY:
                noFillEvent = "";
                break;
            case SECONDARY:
                noFillEvent = "";
                break;
            default:
                return;
        }
        // Mask 2046 is binary 11111111110. It keeps the first argument as given and lets the other
        // ten parameters take their defaults.
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(noFillEvent), null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    public static void showLoadingDialog$default(RewardAdDialog rewardAdDialog, Function0 action, int mask, Object marker) {
        // Bit 1 marks the action as defaulted, so the prompt receives a null action.
        if ((mask & 1) != 0) {
            action = null;
        }
        rewardAdDialog.showLoadingDialog(action);
    }

    public final void loadRewardAd(final Function2<? super Double, ? super String, Unit> callback) {
        // A request already in flight makes this a no-op; load or onError resets the flag.
        if (this.isRequesting) {
            return;
        }
        this.isRequesting = true;
        Config adLoadCall = new Config() {
            @Override
            public void load() {
                // A finished load clears isRequesting, so a later retry can issue a new request.
                super.load();
                RewardAdDialog.access$setRequesting(RewardAdDialog.this, false);
            }

            @Override
            public void clear() {
                // After the superclass call, the channel's reward state is reset and then an ad
                // view is attached.
                super.clear();
                ChannelRegistry.getAdsChannel().resetRewardState();
                RewardAdDialog.access$attachAdView(RewardAdDialog.this);
            }

            @Override
            public void refresh() {
                super.refresh();
            }

            @Override
            public void onReward(String amount, String type) {
                super.onReward(amount, type);
                // A null amount counts as 0.0, and "12.5" parses to 12.5. A non-numeric string
                // makes Double.parseDouble throw NumberFormatException.
                double value = amount != null ? Double.parseDouble(amount) : 0.0d;
                String str = type;
                // A null type becomes an empty string, so the callback never receives null.
                if (str == null) {
                    str = "";
                }
                callback.invoke(value, str);
            }

            @Override
            public void onError() {
                super.onError();
                // On an error the flag is cleared, so the user can retry.
                RewardAdDialog.access$setRequesting(RewardAdDialog.this, false);
            }
        };
        switch (this.adType) {
            case PRIMARY:
                IAdsChannel adsChannel = ChannelRegistry.getAdsChannel();
                Context context = this.context;
                // A context that is not an Activity is passed to the channel as a null activity.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                adsChannel.showPrimaryAd(activity, adLoadCall);
                return;
            case SECONDARY:
                IAdsChannel adsChannel2 = ChannelRegistry.getAdsChannel();
                Context context2 = this.context;
                Activity activity2 = context2 instanceof Activity ? (Activity) context2 : null;
                adsChannel2.showSecondaryAd(activity2, adLoadCall);
                return;
            default:
                return;
        }
    }

    public final void showLoadingDialog(final Function0<Unit> action) {
        // PromptAction wraps the given action, which may be null when called through the defaults
        // helper.
        PromptDialog promptDialog = new PromptDialog(this.context, StringDecryptor.decrypt(""), new PromptAction(action));
        promptDialog.show();
    }

    public static void finishWith$default(RewardAdDialog rewardAdDialog, boolean closed, double amount, String message, int mask, Object marker) {
        // Bit 2 defaults amount to 0.0, and bit 4 defaults message to an empty string.
        if ((mask & 2) != 0) {
            amount = 0.0d;
        }
        if ((mask & 4) != 0) {
            message = "";
        }
        rewardAdDialog.finishWith(closed, amount, message);
    }

    public final void finishWith(boolean closed, double amount, String message) {
        final Function0<Unit> task = this.timeoutTask;
        MainLooperHolder.Instance.getHandler().removeCallbacks(new Runnable() {
            @Override
            public final void run() {
                RewardAdDialog.runCallback(task);
            }
        });
        // The dialog is dismissed before either callback runs, so callers see it closed.
        dismiss();
        // The closed flag selects exactly one callback. The reward callback never runs on close,
        // and the close callback never runs on reward.
        if (closed) {
            Function0<Unit> action = this.onCloseCallback;
            if (action != null) {
                action.invoke();
                return;
            }
            return;
        }
        Function2<Double, String, Unit> callback = this.onRewardCallback;
        if (callback != null) {
            callback.invoke(Double.valueOf(amount), message);
        }
    }

    public static final void runCallback(Function0 task) {
        task.invoke();
    }

    public final void updateProgress() {
        // Example: a daily limit of 5 with a left count of 2 gives 3. A limit of 3 with a left
        // count of 5 gives -2, which is clamped to 0 below.
        int safeLeftCount = SignPrefsHelper.prefs.getDailyLimit() - TaskStateHolder.INSTANCE.getLeftCount();
        // Keep the count within the 0..5 range the progress bar shows.
        if (safeLeftCount > 5) {
            safeLeftCount = 5;
        } else if (safeLeftCount < 0) {
            safeLeftCount = 0;
        }
        // Integer division keeps percent in 0..100; a count of 3 gives 300 / 5 = 60.
        int percent = (safeLeftCount * 100) / 5;
        View progressTextView = findViewById(ViewIds.progressText);
        TextView textView = (TextView) progressTextView;
        if (textView != null) {
            // The clamped count is shown followed by a decrypted suffix.
            textView.setText(String.valueOf(safeLeftCount) + StringDecryptor.decrypt(""));
        }
        View progressBarView = findViewById(ViewIds.progressBar);
        ProgressBar progressBar = (ProgressBar) progressBarView;
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }

    public final void attachContainer() {
        switch (this.adType) {
            case PRIMARY:
                // The container view is cast to FrameLayout, so a view of another type would throw
                // ClassCastException here.
                ChannelRegistry.getAdsChannel().attachPrimaryContainer((FrameLayout) findViewById(ViewIds.adContainer), null);
                return;
            case SECONDARY:
                ChannelRegistry.getAdsChannel().attachSecondaryContainer((FrameLayout) findViewById(ViewIds.adContainer), null);
                return;
            default:
                return;
        }
    }

    public final void attachAdView() {
        // Only an Activity context gets an ad view and click interception; for other contexts
        // nothing happens.
        if (this.context instanceof Activity) {
            this.adView = ChannelRegistry.getAdsChannel().createView(this.context);
            ChannelRegistry.getAdsChannel().interceptAdClickInContext(this.context, (Activity) this.context, this.adView);
        }
    }

    public final boolean isAdReady() {
        return ChannelRegistry.getAdsChannel().isAdReady();
    }

    public final void stopAdChannel() {
        switch (this.adType) {
            case PRIMARY:
                // The current placement's ad is removed from its container and then destroyed.
                ChannelRegistry.getAdsChannel().removePrimaryAd();
                ChannelRegistry.getAdsChannel().destroyPrimaryAd();
                return;
            case SECONDARY:
                ChannelRegistry.getAdsChannel().removeSecondaryAd();
                ChannelRegistry.getAdsChannel().destroySecondaryAd();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels the pulse animation that initViews started on the retry button.
        View pulseView = findViewById(ViewIds.retryButton);
        ImageView progressView = (ImageView) pulseView;
        if (progressView != null) {
            ViewScaleAnimator.cancelAnimation(progressView);
        }
        // A SECONDARY dialog with closeAdOnDismiss false returns here and skips stopAdChannel and
        // countdown cleanup. PRIMARY always reaches them.
        if (this.adType == AdPlacement.SECONDARY) {
            if (!this.closeAdOnDismiss) {
                return;
            }
            IAdsChannel adsChannel = ChannelRegistry.getAdsChannel();
            Context context = this.context;
            Activity activity = context instanceof Activity ? (Activity) context : null;
            adsChannel.closeSecondaryAd(activity, null);
        }
        stopAdChannel();
        CallbackCountdownTimer timer = this.countdownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.countdownTimer = null;
    }

    @Override
    public void show() {
        super.show();
        // The placement's event is logged on every show call, after the superclass has shown the
        // dialog.
        trackAdEvent();
    }

    /**
     * These static helpers let the anonymous listeners and callbacks read or change this dialog's
     * state.
     */
    public static final void access$setLoaded(RewardAdDialog dialog, boolean loaded) {
        dialog.isLoaded = loaded;
    }

    public static final boolean access$isAdReady(RewardAdDialog dialog) {
        return dialog.isAdReady();
    }

    /**
     * Only redraws the progress views; it does not touch the countdown timer.
     */
    public static final void access$onTick(RewardAdDialog dialog) {
        dialog.updateProgress();
    }

    public static final void access$attachAdView(RewardAdDialog dialog) {
        dialog.attachAdView();
    }

    public static final void access$setRequesting(RewardAdDialog dialog, boolean requesting) {
        dialog.isRequesting = requesting;
    }

    public static final void access$finishWith(RewardAdDialog dialog, boolean closed, double amount, String message) {
        dialog.finishWith(closed, amount, message);
    }
}
