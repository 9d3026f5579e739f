/*
 * Shows a non-cancelable reward dialog whose close button and dim area start two ad flows through
 * ChannelRegistry channels. Tapping the dim area shows an amount dialog and then a reward ad. A
 * granted reward runs requestLoad, which queries a size and passes it through loadAd to requestAd,
 * which reports the record and then closes the dialog. Tapping close disables the button, shows a
 * prompt and initializes the ads channel with callbacks that close the dialog, re-create the ad
 * view or release it. The shared isLoading flag keeps one load chain running at a time.
 */
package app.ui.dialog2;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.config2.Config;
import app.coin.task.TaskStateHolder;
import app.bootstrap.StringDecryptor;
import app.core.ui.dialog.DialogLayouts;
import app.core.ui.dialog.DialogViewIds;
import app.toast.ToastUtil;
import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.common.widget.dialog.PromptDialog;
import app.sdk.util.AppInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class RewardDialog extends BaseDialog {
    /**
     * Run by close after dismiss; when null, closing only dismisses.
     */
    public final Function0<Unit> dismissCallback;
    public final Context context;
    /**
     * Set by requestLoad and cleared only in requestAd's result callback, so while a chain is
     * waiting on its callbacks, further requestLoad calls return early.
     */
    public boolean isLoading;
    /**
     * Stays null until initAdView runs with an Activity context.
     */
    public View adView;

    public RewardDialog(Context context, Function0<Unit> dismissCallback) {
        // The layout is inflated with a fresh FrameLayout as its parent, so its root layout params
        // are resolved against that parent.
        super(context, View.inflate(context, DialogLayouts.REWARD, new FrameLayout(context)), -1, 0, 0);
        this.context = context;
        this.dismissCallback = dismissCallback;
    }

    /**
     * Logs the tap, then shows an amount dialog with the fixed ratio 0.3. Once that dialog reports
     * it is shown, the same 0.3 goes to showAd. NoOpCallback fills the dialog's second callback
     * slot.
     */
    public static final void onDimClicked(RewardDialog rewardDialog, View view) {
        CacheInfo.logExtendedEvent(StringDecryptor.decrypt(""), null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        ChannelRegistry.getCoinChannel().showAmountDialog(rewardDialog.context, 0.3, new Function1() {
            public final void onShown(Dialog it) {
                RewardDialog.invokeShowAd(rewardDialog, 0.3);
            }

            @Override
            public Object invoke(Object o) {
                onShown((Dialog) o);
                return Unit.INSTANCE;
            }
        }, NoOpCallback.INSTANCE);
    }

    /**
     * Logs the tap before opening the close flow.
     */
    public static final void onCloseImageClicked(RewardDialog rewardDialog, View view) {
        CacheInfo.logExtendedEvent(StringDecryptor.decrypt(""), null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        rewardDialog.showCloseDialog();
    }

    /**
     * The static helpers from here on let the anonymous callbacks reach instance members through
     * an explicit dialog reference.
     */
    public static final void setLoading(RewardDialog rewardDialog, boolean z) {
        rewardDialog.isLoading = z;
    }

    public static final void invokeClose(RewardDialog rewardDialog) {
        rewardDialog.close();
    }

    public static final void invokeShowAd(RewardDialog rewardDialog, double d) {
        rewardDialog.showAd(d);
    }

    public static final void invokeRequestLoad(RewardDialog rewardDialog, double d, String str) {
        rewardDialog.requestLoad(d, str);
    }

    public static final void invokeLoadAd(RewardDialog rewardDialog, int i, int i2, double d, String str) {
        rewardDialog.loadAd(i, i2, d, str);
    }

    public static final void invokeInitAd(RewardDialog rewardDialog) {
        rewardDialog.initAdView();
    }

    public static final void invokeRelease(RewardDialog rewardDialog) {
        rewardDialog.releaseAd();
    }

    /**
     * Reports the record with the queried size and ratio. The result callback stamps the home
     * channel's update time only on success, but it clears isLoading and closes the dialog either
     * way.
     */
    public final void requestAd(int width, int height, double ratio, String placement) {
        Function1 resultCallback = new Function1() {
            public final void onResult(boolean loaded) {
                if (loaded) {
                    ChannelRegistry.getHomeChannel().setUpdateTime(System.currentTimeMillis());
                }
                RewardDialog.setLoading(RewardDialog.this, false);
                RewardDialog.invokeClose(RewardDialog.this);
            }

            @Override
            public Object invoke(Object o) {
                onResult(((Boolean) o).booleanValue());
                return Unit.INSTANCE;
            }
        };
        ChannelRegistry.getMineChannel().reportRecordWithTag(this.context, width, height, ratio, placement, StringDecryptor.decrypt(""), resultCallback);
    }

    /**
     * Disabling the close image and making it unclickable first keeps a second tap from starting
     * another prompt and another channel setup.
     */
    public final void showCloseDialog() {
        ImageView imageView = (ImageView) findViewById(DialogViewIds.CLOSE);
        if (imageView != null) {
            imageView.setEnabled(false);
        }
        ImageView imageView2 = (ImageView) findViewById(DialogViewIds.CLOSE);
        if (imageView2 != null) {
            imageView2.setClickable(false);
        }
        new PromptDialog(context, null, null).show();
        // load and save both close the dialog; clear closes it and then re-creates the ad view;
        // onReward only releases the ad view.
        Config config = new Config() {
            @Override
            public void load() {
                super.load();
                RewardDialog.invokeClose(RewardDialog.this);
            }

            @Override
            public void save() {
                super.save();
                RewardDialog.invokeClose(RewardDialog.this);
            }

            @Override
            public void clear() {
                super.clear();
                RewardDialog.invokeClose(RewardDialog.this);
                RewardDialog.invokeInitAd(RewardDialog.this);
            }

            @Override
            public void onReward(String key, String value) {
                super.onReward(key, value);
                RewardDialog.invokeRelease(RewardDialog.this);
            }
        };
        // A non-Activity context is passed as null rather than cast.
        ChannelRegistry.getAdsChannel().initChannel(context instanceof Activity ? (Activity) context : null, config);
    }

    /**
     * Called from onCreate once the layout exists. The close image is optional, but the dim view
     * and the title are dereferenced directly, so the layout must contain them.
     */
    public final void bindViews() {
        ImageView imageView = findViewById(DialogViewIds.CLOSE);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onCloseImageClicked(RewardDialog.this, view);
                }
            });
        }
        findViewById(DialogViewIds.DIM).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onDimClicked(RewardDialog.this, view);
            }
        });
        TextView textView = (TextView) findViewById(DialogViewIds.TITLE);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Does nothing for a non-Activity context, leaving adView unchanged.
     */
    public final void initAdView() {
        if (context instanceof Activity) {
            adView = ChannelRegistry.getAdsChannel().createView(context);
            ChannelRegistry.getAdsChannel().interceptAdClickInContext(context, (Activity) context, adView);
        }
    }

    /**
     * Precondition: context must be an Activity, because it is cast without a check. load and save
     * only show a toast, clear re-creates the ad view, and validate closes the dialog. onReward
     * starts requestLoad and then releases the ad view. For example, after a dim tap passes 0.3,
     * onReward(k, "x") calls requestLoad(0.3, "x").
     */
    public final void showAd(final double ratio) {
        ChannelRegistry.getAdsChannel().requestRewardAd((Activity) context, new Config() {
            @Override
            public void load() {
                super.load();
                Context context = AppInfo.getContext();
                ToastUtil.show(context, StringDecryptor.decrypt(""), 0);
            }

            @Override
            public void save() {
                super.save();
                Context context = AppInfo.getContext();
                ToastUtil.show(context, StringDecryptor.decrypt(""), 0);
            }

            @Override
            public void clear() {
                super.clear();
                RewardDialog.invokeInitAd(RewardDialog.this);
            }

            @Override
            public void onReward(String key, String value) {
                super.onReward(key, value);
                // The ratio comes from the enclosing showAd call, and the reward's value, not its
                // key, becomes the placement.
                RewardDialog.invokeRequestLoad(RewardDialog.this, ratio, value);
                RewardDialog.invokeRelease(RewardDialog.this);
            }

            @Override
            public void refresh() {
                super.refresh();
            }

            @Override
            public void validate() {
                super.validate();
                RewardDialog.invokeClose(RewardDialog.this);
            }
        });
    }

    public final void requestLoad(final double ratio, final String placement) {
        // Only one load request may run at a time.
        if (isLoading) {
            return;
        }
        // Set before the query, so a repeat call made while waiting is dropped.
        isLoading = true;
        // The query answers with two numbers that are used as width and height. For example, (320,
        // 50) leads to loadAd(320, 50, ratio, placement).
        Function2 sizeCallback = new Function2() {
            public final void onLoaded(int width, int height) {
                RewardDialog.invokeLoadAd(RewardDialog.this, width, height, ratio, placement);
            }

            @Override
            public Object invoke(Object o, Object o2) {
                onLoaded(((Number) o).intValue(), ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        };
        ChannelRegistry.getMineChannel().queryPoints(StringDecryptor.decrypt(""), sizeCallback);
    }

    /**
     * Hands the queried size straight to requestAd.
     */
    public final void loadAd(int width, int height, double ratio, String placement) {
        requestAd(width, height, ratio, placement);
    }

    /**
     * Dismisses first, so the callback runs with the dialog already gone.
     */
    public final void close() {
        dismiss();
        Function0<Unit> action = dismissCallback;
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * Skipped for a non-Activity context. adView is still null here if initAdView has not created
     * one.
     */
    public final void releaseAd() {
        if (context instanceof Activity) {
            ChannelRegistry.getAdsChannel().interceptAdClick((Activity) context, adView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Touching outside the dialog and pressing back both leave it open, so it closes through
        // close() rather than by the user cancelling it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindViews();
        // Pushes the task holder's remaining count to the home channel each time the dialog is
        // created, then logs the showing.
        ChannelRegistry.getHomeChannel().setStepCount(TaskStateHolder.INSTANCE.getLeftCount());
        CacheInfo.logDetailedEvent(StringDecryptor.decrypt(""), null, null, null,
                null, null, null, null, null, null, null);
    }
}
