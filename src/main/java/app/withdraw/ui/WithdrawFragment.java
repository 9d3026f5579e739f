/*
 * Drives the withdraw screen: the balance and remaining-times texts, a list of withdraw levels,
 * reward-ad entry points and two one-time guide popups. The view model's withdraw state reaches
 * onEventReceived, which stores the entity and rebinds the list and texts; TaskStateHolder events
 * on EventBus rebind only the texts. Tapping a level runs checkWithdrawLimit, which opens either
 * an amount dialog leading to a withdraw reward video and submitWithdraw, or, when the balance is
 * short, a coin dialog leading to a full-screen ad or a coin reward video. Ad listeners call back
 * through the static bridges at the end of the class, and every view lookup goes through a
 * per-view cache that onDestroyView empties.
 */
package app.withdraw.ui;

import app.bootstrap.StringDecryptor;
import app.ui.resources.LayoutIds;
import app.ui.resources.PrefsGate;
import com.app.main.mine.StringIds;
import app.ui.resources.ViewIds;
import app.ui.resources.withdraw.Outcome;
import app.ui.resources.withdraw.WithdrawItem;
import app.ui.resources.withdraw.WithdrawMapper;
import app.ui.dialog4.TipDialogFragment;
import app.toast.ToastUtil;
import app.ui.animation.ViewScaleAnimator;
import com.example.app.common.widget.dialog.BaseDialog;
import com.example.app.common.widget.dialog.PromptDialog;
import app.ui.lazy.LazyFragment;
import com.app.main.base.guide.GuidePopup;
import com.app.main.base.guide.GuidePopupBuilder;
import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.config2.Config;
import app.activity.ActivityStack;
import app.coin.task.TaskStateHolder;
import app.coin.task.ad.AdPlacement;
import app.livedata.LiveDataKt;
import app.data.store.StoreProvider;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.home.IHomeChannel;
import com.weldeza.stepcount.mine.bean.WithdrawEntity;
import com.weldeza.stepcount.mine.bean.WithdrawStatus;
import com.weldeza.stepcount.tools.HandlerUtilsKt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class WithdrawFragment extends LazyFragment {
    /**
     * View cache keyed by id. getCachedView fills it and onDestroyView empties it, so a recreated
     * layout never gets views from the old one.
     */
    public Map<Integer, View> cachedViews2;
    /**
     * Built in the constructor but resolved on the first getViewModel call. The factory calls
     * requireContext, so that first call must happen while the fragment is attached.
     */
    public final Lazy viewModel;
    /**
     * Set by submitWithdraw and cleared only by its completion callback; while it is true, further
     * withdraw submissions are dropped.
     */
    public boolean requestInFlight;
    /**
     * Last entity bound from the view model; checkWithdrawLimit does nothing while this is null.
     */
    public WithdrawEntity withdrawEntity;
    /**
     * Exists only if onViewCreated found the list view, so every user checks it for null.
     */
    public ProgressListAdapter withdrawAdapter;
    /**
     * Shown by startLoginFlow before its reward video and dismissed in that listener's initialize.
     * It is created on first use and reused afterwards.
     */
    public PromptDialog progressDialog;
    /**
     * Plays the same role for ensureLoginThen and is dismissed by LoginDialogListener.initialize.
     */
    public PromptDialog loadingDialog;
    /**
     * Set by loadBanner and read by hideBanner; it is null until loadBanner has run.
     */
    public View bannerView;
    /**
     * True when the sign guide was already shown but the withdraw guide was not. The next
     * bindWithdrawEntity clears it and schedules the withdraw guide, which needs the first list
     * item on screen.
     */
    public boolean pendingSignRefresh;
    /**
     * Written by the adapter's ShowAdCallback. It gates the interstitial in onSubmitClick and is
     * passed to the task dialog in showRewardAd.
     */
    public boolean showAd;
    /**
     * Set from outside through setDismissCallback and run by onSubmitClick after the optional
     * interstitial.
     */
    public Function0<Unit> dismissCallback;

    public WithdrawFragment() {
        this.cachedViews2 = new LinkedHashMap<>();

        class ViewModelFactoryProvider
                extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                StoreProvider viewModelFactory = StoreProvider.INSTANCE;
                Context requireContext = WithdrawFragment.this.requireContext();
                return viewModelFactory.createStore(requireContext);
            }

        }

        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        SelfFragmentProvider ownerProvider = new SelfFragmentProvider(this);
        // The store comes from this fragment through SelfFragmentProvider and
        // ViewModelStoreProvider, so the view model is scoped to the fragment rather than to its
        // view.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WithdrawViewModel.class), new ViewModelStoreProvider(ownerProvider), factoryProvider);
    }

    public final WithdrawViewModel getViewModel() {
        return (WithdrawViewModel) this.viewModel.getValue();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentWithdraw;
    }

    /**
     * Rewrites the three header texts from TaskStateHolder, skipping any view the layout lacks.
     */
    public final void refreshUserData() {
        TextView textView_avatarView = (TextView) getCachedView(ViewIds.avatarView);
        if (textView_avatarView != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String string = getString(StringIds.withdrawTimesFormat);
            String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(TaskStateHolder.INSTANCE.getLeftCount())}, 1));
            textView_avatarView.setText(format);
        }

        TextView textView_chipView = (TextView) getCachedView(ViewIds.chipView);
        if (textView_chipView != null) {
            TaskStateHolder taskStateHolder = TaskStateHolder.INSTANCE;
            textView_chipView.setText(taskStateHolder.getPanelValue());
        }

        TextView textView_tabBar = (TextView) getCachedView(ViewIds.tabBar);
        if (textView_tabBar != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String string1 = getString(StringIds.withdrawAmountFormat);
            // The amount is the panel value divided by the rate; for example, panel "5000" with
            // rate 10000 gives 0.5. Non-numeric panel text makes parseDouble throw.
            String format = String.format(string1, Arrays.copyOf(new Object[]{Double.parseDouble(TaskStateHolder.INSTANCE.getPanelValue()) / (double) TaskStateHolder.INSTANCE.getRate()}, 1));
            textView_tabBar.setText(format);
        }

    }

    @Override
    public void initViews(Bundle savedInstanceState) {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first argument is given, and mask 2046 marks the ten nulls after it as
        // defaulted. The other log calls follow the same pattern with their own masks.
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        ImageView imageView_imageView = (ImageView) getCachedView(ViewIds.imageView);
        if (imageView_imageView != null) {
            // Each click listener goes through a static bridge at the end of the class: this one
            // to onSubmitClick, and the next ones to the reward dialog, the login flow, the rules
            // dialog and the record page.
            imageView_imageView.setOnClickListener((view1) -> onSubmitClick(this, view1));
        }

        TextView textView_checkBox = (TextView) getCachedView(ViewIds.checkBox);
        if (textView_checkBox != null) {
            textView_checkBox.setOnClickListener((view1) -> onRewardClick(this, view1));
        }

        TextView textView_headerView = (TextView) getCachedView(ViewIds.headerView);
        if (textView_headerView != null) {
            textView_headerView.setOnClickListener((view1) -> onWithdrawClick(this, view1));
        }

        TextView textView_webView = (TextView) getCachedView(ViewIds.webView);
        if (textView_webView != null) {
            textView_webView.setOnClickListener((view1) -> showRuleDialog(this, view1));
        }

        TextView textView_timerView = (TextView) getCachedView(ViewIds.timerView);
        if (textView_timerView != null) {
            textView_timerView.setOnClickListener(WithdrawFragment::openRecordPage);
        }

        RecyclerView recyclerView_badgeView = (RecyclerView) getCachedView(ViewIds.badgeView);
        if (recyclerView_badgeView != null) {

            class ShowAdCallback extends Lambda implements Function1 {
                ShowAdCallback() {
                    super(1);
                }

                public final void handleShowAd(boolean hasAd) {
                    setShowAd(WithdrawFragment.this, hasAd);
                }

                @Override
                public Object invoke(Object p1) {
                    handleShowAd(((Boolean)p1).booleanValue());
                    return Unit.INSTANCE;
                }

            }

            // The adapter reports whether an ad is available through ShowAdCallback, which stores
            // the answer in showAd.
            ProgressListAdapter adapter = new ProgressListAdapter(new ShowAdCallback());
            this.withdrawAdapter = adapter;
            // Child clicks go to onItemChildClick, which checks the remaining count before calling
            // checkWithdrawLimit.
            adapter.setOnItemChildClickListener((quickAdapter, childView, position) -> onItemChildClick(this, quickAdapter, childView, position));
            recyclerView_badgeView.setAdapter(adapter);
            recyclerView_badgeView.addItemDecoration(new TopSpacingDecoration());
        }

        // The sign guide comes first; the withdraw guide waits for the list data.
        if (!PrefsGate.DEFAULT.isSignGuideShown()) {
            showTipWhenReady();
        } else if (!PrefsGate.DEFAULT.isWithdrawGuideShown()) {
            pendingSignRefresh = true;
        }

        // Registered here and unregistered in onDestroyView, so each view lifetime holds a single
        // registration. Registering again without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);

        class OutcomeCallback extends Lambda implements Function1 {
            OutcomeCallback() {
                super(1);
            }

            public final void handleOutcome(Outcome outcome) {
                forwardEventReceived(WithdrawFragment.this, outcome);
            }

            @Override
            public Object invoke(Object p1) {
                handleOutcome((Outcome)p1);
                return Unit.INSTANCE;
            }

        }

        // Results of the loadWithdrawInfo call below come back through this observer into
        // onEventReceived.
        LiveDataKt.observeEvent(this, getViewModel().getWithdrawState(), new OutcomeCallback());
        getViewModel().loadWithdrawInfo();

        class DelayedTipAction extends Lambda implements Function0 {
            DelayedTipAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                TextView textView_headerView = (TextView) getCachedView(ViewIds.headerView);
                if (textView_headerView != null) {
                    ViewScaleAnimator.startPulseAnimation$default(textView_headerView, 0L, null, 3, null);
                }
            }

        }

        // Posts the start of the header pulse with a 300 ms delay through postUntilLifecycleEvent;
        // onDestroyView cancels the animation on the same header view.
        HandlerUtilsKt.postUntilLifecycleEvent(this, 300L, null, new DelayedTipAction(), 2, null);
    }

    public final void onWithdrawResult(int typeId, int levelId, double amountYuan) {}

    /**
     * Opens the coin channel's amount dialog for the chosen level. Its dialog callback starts the
     * withdraw reward video through showDialogAndWithdraw with the same three values, and its
     * second action goes to onWithdrawResult. Without a context nothing is shown.
     */
    public final void showConfirmDialog(int typeId, int levelId, double amountYuan) {
        Context ctx = getContext();
        if (ctx != null) {
            class ConfirmDialogCallback extends Lambda implements Function1 {
                ConfirmDialogCallback() {
                    super(1);
                }

                public final void handleDialog(Dialog dialog) {
                    forwardDialogWithdraw(WithdrawFragment.this, dialog, typeId, levelId, amountYuan);
                }

                @Override
                public Object invoke(Object p1) {
                    handleDialog((Dialog)p1);
                    return Unit.INSTANCE;
                }

            }

            class ForwardWithdrawAction extends Lambda implements Function0 {
                ForwardWithdrawAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    doInvoke();
                    return Unit.INSTANCE;
                }

                public final void doInvoke() {
                    forwardWithdrawResult(WithdrawFragment.this, typeId, levelId, amountYuan);
                }

            }

            ChannelRegistry.getCoinChannel().showAmountDialog(ctx, amountYuan, new ConfirmDialogCallback(), new ForwardWithdrawAction());
        }
    }

    /**
     * Reports a withdrawal through the mine channel one at a time. The in-flight flag is set
     * before the call and cleared only in the completion callback, which on success also reloads
     * the withdraw info so the list and counts refresh. If that callback never runs, later
     * submissions stay blocked.
     */
    public final void submitWithdraw(int typeId, int levelId, double amount, String levelName) {
        if (requestInFlight) {
            return;
        } else {
            requestInFlight = true;

            class WithdrawCompleteCallback extends Lambda implements Function1 {
                WithdrawCompleteCallback() {
                    super(1);
                }

                public final void handleResult(boolean success) {
                    setRequestInFlight(WithdrawFragment.this, false);
                    if (success) {
                        getViewModelOf(WithdrawFragment.this).loadWithdrawInfo();
                    }
                }

                @Override
                public Object invoke(Object p1) {
                    handleResult(((Boolean)p1).booleanValue());
                    return Unit.INSTANCE;
                }

            }

            ChannelRegistry.getMineChannel().reportRecord(this.getContext(), typeId, levelId, amount, levelName, new WithdrawCompleteCallback());
        }
    }

    public final void onEventReceived(Outcome outcome) {
        // Empty, Placeholder and Flag outcomes, and any other outcome that is not Tagged, leave
        // the screen unchanged.
        if (!(outcome instanceof Outcome.Empty) && !(outcome instanceof Outcome.Placeholder) && !(outcome instanceof Outcome.Flag)) {
            if (outcome instanceof Outcome.Tagged) {
                Object data = ((Outcome.Tagged)outcome).getValue();
                // A Tagged payload that is not a WithdrawEntity clears the stored entity, which
                // disables checkWithdrawLimit, and bindWithdrawEntity then returns at once.
                this.withdrawEntity = data instanceof WithdrawEntity ? (WithdrawEntity)data : null;
                this.bindWithdrawEntity(this.withdrawEntity);
            }
        }
    }

    /**
     * A null entity leaves every text and the list as they were.
     */
    public final void bindWithdrawEntity(WithdrawEntity data) {
        if (data == null) {
            return;
        }

        TextView textView_avatarView = (TextView) getCachedView(ViewIds.avatarView);
        if (textView_avatarView != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String string = getString(StringIds.withdrawTimesFormat);
            String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(TaskStateHolder.INSTANCE.getLeftCount())}, 1));
            textView_avatarView.setText(format);
        }

        // The chip text comes from TaskStateHolder; the entity supplies only the status that the
        // list is built from.
        String amountText = TaskStateHolder.INSTANCE.getPanelValue();
        WithdrawStatus status_data = data.getStatus();
        // Without a status the adapter receives null instead of mapped items.
        List withdrawList = status_data != null ? WithdrawMapper.toWithdrawItems(status_data) : null;

        ProgressListAdapter adapter = this.withdrawAdapter;
        if (adapter != null) {
            adapter.setList(withdrawList);
        }

        // Runs after setList so scheduleTipPopup can find the first item view. The flag is cleared
        // first so later rebinds do not schedule the guide again.
        if (this.pendingSignRefresh) {
            this.pendingSignRefresh = false;
            scheduleTipPopup();
        }

        TextView textView_chipView = (TextView) getCachedView(ViewIds.chipView);
        if (textView_chipView != null) {
            textView_chipView.setText(amountText);
        }

        TextView textView_tabBar = (TextView) getCachedView(ViewIds.tabBar);
        if (textView_tabBar != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String string1 = getString(StringIds.withdrawAmountFormat);
            // Here the amount text uses TaskStateHolder.getAmount directly instead of dividing the
            // panel value by the rate.
            String format = String.format(string1, Arrays.copyOf(new Object[]{TaskStateHolder.INSTANCE.getAmount()}, 1));
            textView_tabBar.setText(format);
        }
    }

    /**
     * Compares the balance with the level's price and opens one of two dialogs. The balance is the
     * panel value over the rate and the price is the level over 100. With panel "5000" and rate
     * 10000 the balance is 0.5, so level 30 (0.3) opens the amount dialog with 0.3. Level 100
     * (1.0) is short, so the coin dialog opens instead.
     */
    public final void checkWithdrawLimit(WithdrawItem item) {
        if (this.withdrawEntity == null) {
            return;
        } else {
            double conversionRate = (double)TaskStateHolder.INSTANCE.getRate();
            double availableAmount = Double.parseDouble(TaskStateHolder.INSTANCE.getPanelValue()) / conversionRate;
            double requiredAmount = (double)item.getLevel() / (double)100.0f;
            Context ctx = getContext();
            if (ctx != null) {
                if (availableAmount < requiredAmount) {
                    ChannelRegistry.getAdsChannel().trackInsufficientBalance();
                    ChannelRegistry.getAdsChannel().trackCoinDialogShow();
                    CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
                    // In the shortfall dialog, ResetFlagAction shows a full-screen ad and
                    // DialogLoginRef runs ensureLoginThen with the dialog.
                    ChannelRegistry.getCoinChannel().showConfirmDialog(ctx, new ResetFlagAction(this), new DialogLoginRef(this));
                } else {
                    ChannelRegistry.getAdsChannel().trackWithdrawClick();
                    // Passes the item's level id, its level and the computed price into
                    // showConfirmDialog's typeId, levelId and amountYuan.
                    showConfirmDialog(item.getLevelId(), item.getLevel(), requiredAmount);
                }
            }
        }
    }

    public final void setDismissCallback(Function0<Unit> callback) {
        this.dismissCallback = callback;
    }

    /**
     * Shows a full-screen ad on the host activity unless the flag is set and TaskStateHolder
     * reports a withdrawal; a detached fragment shows nothing.
     */
    public final void showFullScreenAd(boolean skipIfWithdrawn) {
        if (skipIfWithdrawn && TaskStateHolder.INSTANCE.isWithdrawed()) {
            return;
        }

        FragmentActivity host = this.getActivity();
        if (host != null) {
            ChannelRegistry.getAdsChannel().showFullscreenAd(host, null);
        }
    }

    // Default-argument bridge: bit 0 of the mask means the flag was left out.
    public static void updateLoadingState(WithdrawFragment fragment, boolean skipIfWithdrawn, int mask, Object marker) {
        if ((mask & 1) != 0) {
            skipIfWithdrawn = false;
        }

        fragment.showFullScreenAd(skipIfWithdrawn);
    }

    /**
     * Does nothing unless the home channel reports an ad ready. It then shows the loading dialog,
     * created once and reused, and starts the coin reward video. That video's LoginDialogListener
     * closes both dialogs and may send a coin request.
     */
    public final void ensureLoginThen(Dialog dialog) {
        if (!ChannelRegistry.getHomeChannel().isAdReady(this.getContext())) {
            return;
        }

        FragmentActivity host = this.getActivity();
        if (host != null) {
            PromptDialog loading = this.loadingDialog;
            if (loading == null) {
                loading = new PromptDialog(host, null, null, 6, null);
            }

            this.loadingDialog = loading;
            if (loading != null) {
                loading.show();
            }

            ChannelRegistry.getAdsChannel().showCoinRewardVideo(host, new LoginDialogListener(dialog, this));
        }

    }

    /**
     * Button handler for the sign guide. A non-null first view dismisses the guide, schedules the
     * withdraw guide and opens the task dialog through showRewardAd. Otherwise a non-null second
     * view dismisses it and schedules the withdraw guide only if that guide has not been shown;
     * with both views null nothing happens.
     */
    public static final void onDialogAction(GuidePopup popup, WithdrawFragment fragment, View sender, View option) {
        if (sender != null) {
            CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
            popup.dismiss();
            fragment.scheduleTipPopup();
            fragment.showRewardAd();
        } else if (option != null) {
            CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
            popup.dismiss();
            if (!PrefsGate.DEFAULT.isWithdrawGuideShown()) {
                fragment.scheduleTipPopup();
            }
        }
    }

    /**
     * Starts the withdraw reward video, whose WithdrawDialogListener carries the dialog and the
     * three values to submitWithdraw when the reward arrives.
     */
    public final void showDialogAndWithdraw(Dialog dialog, int typeId, int levelId, double amount) {
        FragmentActivity host = this.getActivity();
        if (host != null) {
            ChannelRegistry.getAdsChannel().showWithdrawRewardVideo(host, new WithdrawDialogListener(dialog, this, typeId, levelId, amount));
        }

    }

    /**
     * Shows the coin channel's reward countdown for the given placement. The CoinRequestAction
     * built from the two strings later sends the sign-relation request, and mask 20 leaves the two
     * null arguments at their defaults.
     */
    public final void sendCoinRequest(Context ctx, String typeId, String levelId, AdPlacement position) {
        ICoinChannel cHil = ChannelRegistry.getCoinChannel();
        ICoinChannel.DefaultImpls.showRewardCountdown$default(cHil, ctx, position, null, new CoinRequestAction(typeId, levelId), null, 20, null);
    }

    /**
     * Releases the ad channel's banner, interstitial, reward video and full-screen ad when the
     * view is destroyed.
     */
    public final void cleanupAds() {
        ChannelRegistry.getAdsChannel().releaseBanner();
        ChannelRegistry.getAdsChannel().releaseInterstitial();
        ChannelRegistry.getAdsChannel().releaseBanner();
        ChannelRegistry.getAdsChannel().releaseRewardVideo();
        ChannelRegistry.getAdsChannel().releaseFullScreenAd();
    }

    /**
     * Works like ensureLoginThen but uses the progress dialog and a plain reward video. The
     * anonymous listener dismisses the progress dialog and creates a banner on initialize. On
     * reward it sends a coin request with the VIDEO_REWARD placement and then calls hideBanner.
     */
    public final void startLoginFlow() {
        if (!ChannelRegistry.getHomeChannel().isAdReady(this.getContext())) {
            return;
        }

        Context ctx = this.getContext();
        if (ctx != null) {
            PromptDialog progress = this.progressDialog;
            if (progress == null) {
                progress = new PromptDialog(ctx, null, null, 6, null);
            }

            this.progressDialog = progress;
            if (progress != null) {
                progress.show();
            }
        }

        ChannelRegistry.getAdsChannel().showRewardVideo(this.getActivity(), new Config() {
            @Override
            public void close() {
                super.close();
            }

            @Override
            public void load() {
                super.load();
            }

            @Override
            public void initialize() {
                super.initialize();
                BaseDialog shownDialog = WithdrawFragment.getProgressDialog(WithdrawFragment.this);
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }

                WithdrawFragment.reloadBanner(WithdrawFragment.this);
            }

            @Override
            public void onClick() {
                super.onClick();
            }

            @Override
            public void refresh() {
                super.refresh();
            }

            @Override
            public void onReward(String phone, String code) {
                super.onReward(phone, code);
                Context context = WithdrawFragment.this.getContext();
                if (context != null) {
                    WithdrawFragment.forwardCoinRequest(WithdrawFragment.this, context, phone, code, AdPlacement.VIDEO_REWARD);
                }

                WithdrawFragment.onBannerClosed(WithdrawFragment.this);
            }

            @Override
            public void onAdRequest() {
                super.onAdRequest();
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
            }

            @Override
            public void flush() {
                super.flush();
            }

            @Override
            public void onVideoCached() {
                super.onVideoCached();
            }

        });
    }

    /**
     * Posting to the check box defers the sign guide to a later main-thread message, after the
     * current layout work; a missing check box means no guide.
     */
    public final void showTipWhenReady() {
        TextView textView_checkBox = (TextView) getCachedView(ViewIds.checkBox);
        if (textView_checkBox != null) {
            textView_checkBox.post(() -> { showTipPopup(textView_checkBox, this); });
        }
    }


    public final void loadBanner() {
        // The created view is kept in bannerView for hideBanner and handed to the ad channel
        // together with the context and activity.
        this.bannerView = ChannelRegistry.getAdsChannel().createView(this.getContext());
        ChannelRegistry.getAdsChannel().interceptAdClickInContext(this.getContext(), this.getActivity(), this.bannerView);
    }

    public final void hideBanner() {
        ChannelRegistry.getAdsChannel().interceptAdClick(this.getActivity(), this.bannerView);
    }

    /**
     * Opens the home channel's sign task dialog. rateRef and labelRef start at 0.0 and the empty
     * label; WithdrawValueCallback writes into them and SignRewardRequest reads them when invoked,
     * so the request uses whatever the dialog reported last. NewUserAdAction shows an extra ad
     * only for new users, and showAd goes in as the dialog's last argument.
     */
    public final void showRewardAd() {
        Context ctx = this.getContext();
        if (ctx != null) {
            Ref.DoubleRef rateRef = new Ref.DoubleRef();
            Ref.ObjectRef<String> labelRef = new Ref.ObjectRef<>();
            labelRef.element = "";

            class NewUserAdAction extends Lambda implements Function0 {
                NewUserAdAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    doInvoke();
                    return Unit.INSTANCE;
                }

                public final void doInvoke() {
                    if (ChannelRegistry.getHomeChannel().isNewUser()) {
                        IHomeChannel.HomeChannelDefaults.showAdDefault(ChannelRegistry.getHomeChannel(), WithdrawFragment.getHostActivity(WithdrawFragment.this), null, 2, null);
                    }
                }

            }

            IHomeChannel.HomeChannelDefaults.showTaskDialogDefault(ChannelRegistry.getHomeChannel(), ctx, AdPlacement.SIGN_TASK, new NewUserAdAction(), new WithdrawValueCallback(rateRef, labelRef), new SignRewardRequest(rateRef, labelRef), null, this.showAd, 32, null);
        }
    }

    /**
     * Posts the withdraw guide 200 ms later, targeting the adapter's first item view. If the
     * adapter or that view is missing, nothing is shown and nothing retries.
     */
    public final void scheduleTipPopup() {

        class PopupAction extends Lambda implements Function0 {
            PopupAction() {
                super(0);
            }

            static void logPopupShown() {
                CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
            }

            // The confirm button withdraws the first list item; the other button only closes the guide.
            static void onGuideButtonClick(WithdrawFragment fragment, GuidePopup popup, View sender, View option) {
                if (sender != null) {
                    CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                    ProgressListAdapter adapter = WithdrawFragment.getAdapter(fragment);
                    List data = adapter != null ? adapter.getData() : null;
                    boolean isEmpty = data != null && data.size() == 0;
                    if (!isEmpty) {
                        ProgressListAdapter firstAdapter = WithdrawFragment.getAdapter(fragment);
                        WithdrawFragment.forwardWithdrawLimit(fragment, (WithdrawItem) firstAdapter.getData().get(0));
                    }
                } else {
                    if (option == null) {
                        return;
                    }
                    CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                }
                // Both button branches end here; a call with neither view returns earlier without
                // dismissing the popup.
                popup.dismiss();
            }

            @Override
            public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                ProgressListAdapter adapter = WithdrawFragment.getAdapter(WithdrawFragment.this);
                if (adapter != null) {
                    View firstItemView = adapter.getFirstItemView();
                    if (firstItemView != null) {
                        WithdrawFragment targetFrag = WithdrawFragment.this;

                        GuidePopupBuilder builder = new GuidePopupBuilder();
                        builder.setTargetView(firstItemView);
                        // Uses the same overlay settings as showTipPopup, so the two guides match.
                        builder.setAlpha(200);
                        builder.setHighlightPadding(20);
                        builder.setOutsideTouchable(false);
                        builder.setVisibilityListener(new TipDismissListener());
                        ShakeLoadingView anim_view = new ShakeLoadingView();
                        builder.addComponent(anim_view);
                        GuidePopup guide = builder.build();
                        guide.setOnButtonClickListener((v1, v2) -> onGuideButtonClick(targetFrag, guide, v1, v2));
                        guide.setOnShowListener(PopupAction::logPopupShown);
                        FragmentActivity activity = targetFrag.getActivity();
                        if (activity != null) {
                            guide.show(activity);
                        }
                    }
                }
            }

        }

        HandlerUtilsKt.postUntilLifecycleEvent(this, 200L, null, new PopupAction(), 2, null);
    }

    /**
     * Builds the sign guide around the check box. Showing it marks the sign guide as shown and
     * reports a guide click, and its buttons go to onDialogAction. A detached fragment gets no
     * popup.
     */
    public static final void showTipPopup(TextView target, WithdrawFragment targetFrag) {
        GuidePopupBuilder builder = new GuidePopupBuilder();
        builder.setTargetView(target);
        builder.setAlpha(200);
        builder.setHighlightPadding(20);
        builder.setOutsideTouchable(false);
        builder.setVisibilityListener(new GuidePopupBuilder.VisibilityListener() {
            @Override
            public void onShown() {
                CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
                PrefsGate.DEFAULT.markSignGuideShown();
                ChannelRegistry.getAdsChannel().reportGuideClick();
            }

            @Override
            public void onDismiss() {}
        });

        ShakeErrorView errorView = new ShakeErrorView();
        builder.addComponent(errorView);
        GuidePopup guide = builder.build();
        guide.setOnButtonClickListener((v1, v2) -> onDialogAction(guide, targetFrag, v1, v2));
        guide.setOnShowListener(WithdrawFragment::logEvent);
        FragmentActivity activity = targetFrag.getActivity();
        if (activity != null) {
            guide.show(activity);
        }

    }

    public static final void logEvent() {
        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
    }

    // Finds a view in the fragment's layout once and keeps it by id.
    public View getCachedView(int id) {
        Map<Integer, View> cache = this.cachedViews2;
        View view = cache.get(id);
        // Only found views are cached, so a missing id is looked up again on every call, and with
        // no root view the result is null.
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                }
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        this.cachedViews2.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ads are released and the header animation cancelled before the cache is cleared, because
        // the header lookup still uses the cache. Unregistering balances the registration made in
        // onViewCreated.
        cleanupAds();
        TextView headerView = (TextView) getCachedView(ViewIds.headerView);
        if (headerView != null) {
            ViewScaleAnimator.cancelAnimation(headerView);
        }

        EventBus.getDefault().unregister(this);
        clearViewCache();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onUserDataUpdate(TaskStateHolder event) {
        refreshUserData();
    }

    /**
     * The static bridges below let listener classes and local callbacks reach this fragment's
     * fields and methods.
     */
    public static final ProgressListAdapter getAdapter(WithdrawFragment fragment) {
        return fragment.withdrawAdapter;
    }

    public static final PromptDialog getProgressDialog(WithdrawFragment fragment) {
        return fragment.progressDialog;
    }

    public static final PromptDialog getLoadingDialog(WithdrawFragment fragment) {
        return fragment.loadingDialog;
    }

    public static final void reloadBanner(WithdrawFragment fragment) {
        fragment.loadBanner();
    }

    public static final void forwardCoinRequest(WithdrawFragment fragment, Context ctx, String reward, String tradeNo, AdPlacement position) {
        fragment.sendCoinRequest(ctx, reward, tradeNo, position);
    }

    public static final void onBannerClosed(WithdrawFragment fragment) {
        fragment.hideBanner();
    }

    public static final void forwardDialogWithdraw(WithdrawFragment fragment, Dialog dialog, int typeId, int itemId, double amount) {
        fragment.showDialogAndWithdraw(dialog, typeId, itemId, amount);
    }

    public static final void forwardEnsureLogin(WithdrawFragment fragment, Dialog dialog) {
        fragment.ensureLoginThen(dialog);
    }

    public static final void forwardWithdrawLimit(WithdrawFragment fragment, WithdrawItem item) {
        fragment.checkWithdrawLimit(item);
    }

    public static final void forwardEventReceived(WithdrawFragment fragment, Outcome outcome) {
        fragment.onEventReceived(outcome);
    }

    public static final void forwardSubmitWithdraw(WithdrawFragment fragment, int typeId, int levelId, double amount, String levelName) {
        fragment.submitWithdraw(typeId, levelId, amount, levelName);
    }

    public static final void forwardWithdrawResult(WithdrawFragment fragment, int typeId, int levelId, double amount) {
        fragment.onWithdrawResult(typeId, levelId, amount);
    }

    public static final void onItemChildClick(WithdrawFragment fragment, BaseQuickAdapter adapter, View sender, int position) {
        // With no withdraw times left, a toast is shown instead of the limit check; an item that
        // is not a WithdrawItem is ignored.
        if (TaskStateHolder.INSTANCE.getLeftCount() <= 0) {
            Context sender_ctx = sender.getContext();
            String string = fragment.getString(StringIds.noWithdrawTimes);
            ToastUtil.show(sender_ctx, string, 0);
        } else {
            Object item = adapter.getItem(position);
            WithdrawItem withdrawItem = item instanceof WithdrawItem ? (WithdrawItem)item : null;
            if (withdrawItem != null) {
                fragment.checkWithdrawLimit(withdrawItem);
            }

        }
    }

    public static final void onSubmitClick(WithdrawFragment fragment, View sender) {
        if (fragment.showAd) {
            // The interstitial goes on the home activity found in ActivityStack rather than on
            // this fragment's host.
            ChannelRegistry.getAdsChannel().showInterstitial(ActivityStack.getInstance().getActivity(ChannelRegistry.getHomeChannel().getHomeActivityClass()), null);
        }

        // The dismiss callback runs whether or not an ad was shown.
        Function0<Unit> callback = fragment.dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void onRewardClick(WithdrawFragment fragment, View sender) {
        fragment.showRewardAd();
    }

    public static final void onWithdrawClick(WithdrawFragment fragment, View sender) {
        fragment.startLoginFlow();
    }

    public static final Activity getHostActivity(WithdrawFragment fragment) {
        return fragment.getAttachedActivity();
    }

    public static final void showRuleDialog(WithdrawFragment fragment, View it) {
        TipDialogFragment dialog$itSuggestToDisplayDiv = new TipDialogFragment();
        FragmentManager manager = fragment.getChildFragmentManager();
        dialog$itSuggestToDisplayDiv.show(manager, StringDecryptor.decrypt(""));
    }

    public static final void openRecordPage(View it) {
        ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
    }

    public static final WithdrawViewModel getViewModelOf(WithdrawFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void setRequestInFlight(WithdrawFragment fragment, boolean inFlight) {
        fragment.requestInFlight = inFlight;
    }

    public static final void setShowAd(WithdrawFragment fragment, boolean hasAd) {
        fragment.showAd = hasAd;
    }
}
