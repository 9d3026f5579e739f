package rewards.dialog;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.config2.Config;
import app.coin.ui.LayoutIds;
import app.coin.ui.ViewIds;
import app.countdown.CallbackCountdownTimer;
import app.bootstrap.StringDecryptor;
import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.common.widget.dialog.PromptDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A dialog that displays a countdown timer and starts the reward flow after completion.
 * Handles ad loading, display, and result callback dispatching.
 *
 * @property context The Android context used for UI operations.
 * @property onSuccess Optional success callback lambda.
 * @property onResult Optional result callback lambda with parameters: Double value and String description.
 */
public final class CountdownDialog extends BaseDialog {
    public final Context context;
    public final Function0<Unit> onSuccess;
    public final Function2<Double, String, Unit> onResult;
    public CallbackCountdownTimer countDownTimer;
    public View adView;

    public CountdownDialog(Context context, Function0<Unit> onSuccess, Function2<? super Double, ? super String, Unit> onResult) {
    super(context, View.inflate(context, LayoutIds.dialogCountdown, new FrameLayout(context)),
    -1, 0, 0, 24, null);
    this.context = context;
    this.onSuccess = onSuccess;
    this.onResult = (Function2<Double, String, Unit>) onResult;
        }

    /**
     * Handles a click on the close button: logs the click and delivers a successful result.
     */
    public static final void onCloseClicked(CountdownDialog dialog, View view) {
        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 131070, null);
        dispatchResultDefault(dialog, true, 0.0, null, 6, null);
    }

    public static final boolean hasAd(CountdownDialog dialog) {
        return dialog.isAdLoaded();
    }

    public static final void attachAd(CountdownDialog dialog) {
        dialog.attachAdView();
    }

    public static final void onCountdownFinished(CountdownDialog dialog) {
        dialog.startRewardFlow();
    }

    /**
     * Handles a click on the dialog body: logs the click, stops the countdown and starts the reward flow.
     */
    public static final void onContainerClicked(CountdownDialog dialog, View view) {
        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 131070, null);
        if (dialog.countDownTimer != null) {
            dialog.countDownTimer.cancel();
        }
        dialog.startRewardFlow();
    }

    public static final void dispatchResult(CountdownDialog dialog, boolean isSuccess, double amount, String itemName) {
        dialog.deliverResult(isSuccess, amount, itemName);
    }

    /**
     * Delivers a result, replacing the amount (mask bit 2) and item name (mask bit 4) with defaults.
     */
    public static void dispatchResultDefault(CountdownDialog dialog, boolean isSuccess, double amount, String itemName,
            int mask, Object marker) {
        dialog.deliverResult(isSuccess, (mask & 2) != 0 ? 0.0 : amount, (mask & 4) != 0 ? "" : itemName);
    }

    public static final void triggerShowAd(CountdownDialog dialog) {
        dialog.showAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
                setupClickListeners();
    }

    @Override
    public void show() {
            super.show();
            CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null,
                    null, null, 2046, null);
                startCountdown();
    }

    @Override
    public void dismiss() {
            super.dismiss();
                ChannelRegistry.getAdsChannel().releaseBanner();
                    if (context instanceof Activity) {
                        ChannelRegistry.getAdsChannel().interceptAdClick((Activity) context, adView);
                    }
                    if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            }
            }

            /**
             * Starts a 6-second countdown timer.
                * On finish, triggers the reward flow.
                 */
                public final void startCountdown() {
                final long COUNTDOWN_DURATION_MILLIS = 6_000L;
                            final long COUNTDOWN_INTERVAL_MILLIS = 1_000L;

    countDownTimer = new CallbackCountdownTimer(
    COUNTDOWN_DURATION_MILLIS,
    COUNTDOWN_INTERVAL_MILLIS,
    seconds -> {
    TextView timerView = findViewById(ViewIds.countdownText);
    if (timerView != null) {
    timerView.setText(seconds + StringDecryptor.decrypt(""));
    }
    return Unit.INSTANCE;
    },
    () -> {
    onCountdownFinished(this);
    return Unit.INSTANCE;
    }
    );

    if (countDownTimer != null) {
            countDownTimer.start();
            }
            }

/**
 * Checks if an ad is loaded and ready to display.
 */
public final boolean isAdLoaded() {
    return ChannelRegistry.getAdsChannel().isAdReady();
}

/**
 * Attaches the ad view and prepares it for display.
 */
public final void attachAdView() {
    if (context instanceof Activity) {
        adView = ChannelRegistry.getAdsChannel().createView(context);
        ChannelRegistry.getAdsChannel().interceptAdClickInContext(context, (Activity) context, adView);
    }
}

/**
 * Shows the attached ad view.
 */
public final void showAd() {
    if (context instanceof Activity) {
        ChannelRegistry.getAdsChannel().interceptAdClick((Activity) context, adView);
    }
}

/**
 * Sets up ad reward/completion callbacks.
 *
 * @param onResultCallback The lambda invoked when result is available.
 */
public final void setResultListener(Function2<? super Double, ? super String, Unit> onResultCallback) {
    if (context instanceof Activity) {
        ChannelRegistry.getAdsChannel().loadRewardedAd((Activity) context, new Config() {
            @Override
            public void load() {
                super.load();
            }

            @Override
            public void clear() {
                super.clear();
                ChannelRegistry.getAdsChannel().prepareAd();
                attachAd(CountdownDialog.this);
            }

            @Override
            public void flush() {
                super.flush();
            }

            @Override
            public void onReward(String amount, String type) {
                super.onReward(amount, type);
                Double value = (amount != null) ? Double.parseDouble(amount) : 0.0;
                String name = (type != null) ? type : "";
                onResultCallback.invoke(value, name);
                triggerShowAd(CountdownDialog.this);
            }

            @Override
            public void refresh() {
                super.refresh();
            }
        });
    }
}

/**
 * Shows a prompt dialog that runs the given action.
 *
 * @param onTryAgain The action passed to the prompt.
 */
public final void showMessage(Function0<Unit> onTryAgain) {
    PromptDialog dialog = new PromptDialog(
            context,
            StringDecryptor.decrypt(""),
            new CallbackWrapper(onTryAgain)
    );
    dialog.show();
}

/**
 * Performs dismissal and triggers the result or success callback.
 *
 * @param isSuccess If true, success flow is executed.
 */
public final void deliverResult(boolean isSuccess, double amount, String itemName) {
    dismiss();
    if (isSuccess) {
        if (onSuccess != null) {
            onSuccess.invoke();
        }
    } else {
        if (onResult != null) {
            onResult.invoke(amount, itemName);
        }
    }
}

/**
 * Starts the reward ad flow after countdown.
 * Hides the timer, sets up the ad result callback and, if no ad is loaded, shows a prompt dialog.
 */
public final void startRewardFlow() {
    // Hide the countdown timer view
    TextView timerView = findViewById(ViewIds.countdownText);
    if (timerView != null) {
        timerView.setVisibility(View.GONE);
    }

    // Stop and clear any active countdown
    if (countDownTimer != null) {
        countDownTimer.cancel();
        countDownTimer = null;
    }

    if (!ChannelRegistry.getHomeChannel().isAdReady(context)) {
        // No video left: reveal the close button
        ImageView closeButton = findViewById(ViewIds.closeButton);
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
        return;
    }

    setResultListener(new Function2<Double, String, Unit>() {
        @Override
        public Unit invoke(Double aDouble, String s) {
            deliverResult(false, aDouble, s);
            return Unit.INSTANCE;
        }
    });

    if (!isAdLoaded()) {
        showMessage(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Still no ad: log it and reveal the close button
                if (!hasAd(CountdownDialog.this)) {
                    CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null,
                            null, null, null, null, 2046, null);
                    ImageView closeButton = findViewById(ViewIds.closeButton);
                    if (closeButton != null) {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }
}


/**
 * Sets up click listeners for the dialog's UI elements.
 */
public final void setupClickListeners() {
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    setupContainer();
    ConstraintLayout containerView = findViewById(ViewIds.rootLayout);
    if (containerView != null) {
        containerView.setOnClickListener(v -> onContainerClicked(CountdownDialog.this, v));
    }
    ImageView closeButton = findViewById(ViewIds.closeButton);
    if (closeButton != null) {
        closeButton.setOnClickListener(v -> onCloseClicked(CountdownDialog.this, v));
    }
}

/**
 * Sets up the ad container with a close listener.
 */
public final void setupContainer() {
    FrameLayout container = findViewById(ViewIds.adContainer);
    if (container != null) {
        ChannelRegistry.getAdsChannel().loadBanner(container, new CloseListener());
    }
}
}
