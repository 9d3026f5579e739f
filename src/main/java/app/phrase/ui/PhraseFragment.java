/*
 * Shows a list of phrases in a RecyclerView, keeps it refreshed through a polling loop, and links
 * item taps and bus events to reward ads and coin countdowns. A main-looper handler's message 1
 * asks the view model for the next page. The view model's state live data comes back through
 * handleResult, and a Value result fills the adapter and, while pollingEnabled holds, queues the
 * next message 1, so the loop keeps itself going. onPause, onBecomeHidden and item taps remove
 * every pending message, which stops the loop until a page load or poll is asked for again. The
 * bus subscriber is registered in onViewCreated and unregistered in onDestroyView, where the view
 * cache is also cleared.
 */
package app.phrase.ui;

import app.data.store.StoreProvider;
import app.livedata.LiveDataKt;
import app.bootstrap.StringDecryptor;
import app.toast.ToastUtil;
import com.example.app.common.widget.dialog.PromptDialog;
import app.ui.lazy.LazyFragment;
import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.analytics.events.ResourceUtilsKt;
import app.config2.Config;
import app.coin.task.ad.AdPlacement;
import app.tracking.Descriptor;
import app.core.phrase.state.Result;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeza.bridge.ads.IAdsChannel;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PhraseFragment extends LazyFragment {
    /**
     * Views found by id under the current root view. findViewCached fills it on lookup and
     * onDestroyView empties it, because the entries belong to one view instance only.
     */
    public Map<Integer, View> viewCache13;
    /**
     * Created once in onViewCreated and kept across view recreation, so a new RecyclerView gets
     * the same adapter and its list.
     */
    public PhraseAdapter adapter;
    /**
     * Ad view built by setupAdView and handed to the ads channel by showAdView; it is null until
     * setupAdView first runs.
     */
    public View rootView2;
    /**
     * Set true by the reward dialog's load and save callbacks; onResume reads it and resets it.
     */
    public boolean needsRefresh;
    /**
     * Single loading dialog, created lazily by showLoadingDialog and reused; handleResult and the
     * reward dialog's clear callback dismiss it.
     */
    public PromptDialog loadingDialog;
    /**
     * Resolves PhraseViewModel on its first getValue, scoped to this fragment's own
     * ViewModelStore.
     */
    public final Lazy viewModelDelegate;
    /**
     * Bound to the main looper, so message 1 and the loadNextPage call it makes run on the UI
     * thread.
     */
    public final PhraseHandler handler;
    /**
     * Gates the poll queued by setPhrases; onPhraseResult sets it false for bus code 2 and true
     * for any other code.
     */
    public boolean pollingEnabled;
    /**
     * Run by the retry layout's click; while it is null the click does nothing.
     */
    public Function0<Unit> retryAction;

    public PhraseFragment() {
        Map<Integer, View> emptyViewMap = new LinkedHashMap<>();
        this.viewCache13 = emptyViewMap;
        // The factory calls requireContext, so it must not run before the fragment is attached;
        // the lazy delegate defers it until getViewModel is first called.
        final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            public ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                StoreProvider storeProvider = StoreProvider.INSTANCE;
                Context context = PhraseFragment.this.requireContext();
                return storeProvider.createStore(context);
            }
        }
        Function0<ViewModelProvider.Factory> factory = new ViewModelFactoryProvider();
        // FragmentProvider hands back this fragment, so ViewModelStoreProvider returns the
        // fragment's own store and the view model lives as long as this fragment, not as long as
        // its activity.
        Function0<Fragment> fragment = new FragmentProvider(this);
        Function0<ViewModelStore> viewModelStore = new ViewModelStoreProvider(fragment);
        Lazy viewModel = FragmentViewModelLazyKt
                .createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PhraseViewModel.class), viewModelStore,
                        factory);
        this.viewModelDelegate = viewModel;
        Looper looper = Looper.getMainLooper();
        this.handler = new PhraseHandler(this, looper);
        this.pollingEnabled = true;
    }

    /**
     * These static accessors let the nested handler, lambdas and anonymous callbacks reach this
     * fragment's members; each one only forwards to the member it wraps.
     */
    public static final PhraseHandler getHandler(PhraseFragment fragment) {
        return fragment.handler;
    }

    /**
     * Casts without checking, so it must only receive a Result.Value; handleResult posts it only
     * from its Value branch. The code becomes the scroll position and isCached picks smooth
     * scrolling.
     */
    public static final void applyResult(PhraseFragment fragment, Result result) {
        Result.Value value = (Result.Value) result;
        fragment.scrollToPosition(value.getCode(), value.isCached());
    }

    public static final void refreshAd(PhraseFragment fragment) {
        fragment.showAdView();
    }

    public static final PhraseViewModel getViewModelOf(PhraseFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void startPolling(PhraseFragment fragment) {
        fragment.scheduleNextPoll();
    }

    public static final void handleResultOf(PhraseFragment fragment, Result result) {
        fragment.handleResult(result);
    }

    public static final void onRetryClicked(PhraseFragment fragment, View view) {
        Function0<Unit> action = fragment.retryAction;
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * Only the position is forwarded; the adapter and the tapped view are ignored.
     */
    public static final void onItemClick(PhraseFragment fragment, BaseQuickAdapter baseQuickAdapter, View itemView,
                                         int position) {
        fragment.onItemSelected(position);
    }

    public static final void setNeedsRefresh(PhraseFragment fragment, boolean value) {
        fragment.needsRefresh = value;
    }

    public static final PhraseAdapter getAdapterOf(PhraseFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Despite its name, it calls setupAdView, which builds a fresh ad view.
     */
    public static final void hideAdOf(PhraseFragment fragment) {
        fragment.setupAdView();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    /**
     * Cancels any queued poll first, so tapping an item stops the refresh loop. Only an item whose
     * type is 1 logs and opens the routed page with the tapped position as an int extra. A null
     * item, a missing adapter or any other type shows the reward dialog instead.
     */
    public final void onItemSelected(int position) {
        PhraseHandler phraseHandler = this.handler;
        phraseHandler.removeCallbacksAndMessages(null);
        PhraseAdapter adapter = this.adapter;
        PhraseBean item = adapter != null ? (PhraseBean) adapter.getItem(position) : null;
        boolean isPhrase = item != null && item.getItemType() == 1;
        if (isPhrase) {
            CacheInfo
                    .logExtendedEvent$default(StringDecryptor.decrypt(""), null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, 131070,
                            (Object)null);
            ARouter
                    .getInstance()
                    .build(StringDecryptor.decrypt(""))
                    .withInt(StringDecryptor.decrypt(""), position)
                    .navigation();
        } else {
            this.showRewardDialog();
        }
    }

    public final void showAdView() {
        // Passes rootView2 as last built by setupAdView; before setupAdView has run this is null.
        ChannelRegistry.getAdsChannel().interceptAdClick(this.getActivity(), this.rootView2);
    }

    public final void scheduleNextPoll() {
        PhraseStore phraseHistory = PhraseStore.instance;
        // An index above 1 waits 10000 ms and anything else waits 3000 ms; for example, index 2
        // gives 10 s and index 1 gives 3 s. Message 1 is what PhraseHandler turns into
        // loadNextPage.
        long delay = phraseHistory.getSelectedIndex() > 1 ? 10000L : 3000L;
        this.handler.sendEmptyMessageDelayed(1, delay);
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        // Each time the fragment becomes visible it asks for the next page, which restarts the
        // loop through handleResult.
        this.getViewModel().loadNextPage();
    }

    @Override
    public void onBecomeHidden() {
        super.onBecomeHidden();
        // Paging is reset and queued polls are removed, so a hidden fragment stops loading.
        this.getViewModel().resetPaging();
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void showRewardDialog() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        // The ad flow needs a live activity, so a detached fragment or a finishing or destroyed
        // activity returns here without logging or showing anything.
        boolean isInvalid = this.isDetached()
                || !this.isAdded()
                || activity.isDestroyed()
                || activity.isFinishing();
        if (isInvalid) {
            return;
        }
        CacheInfo.logExtendedEvent$default(
                StringDecryptor.decrypt(""), null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, 131070, (Object)null);
        // The loading dialog stays up until the clear callback below dismisses it.
        this.showLoadingDialog();
        IAdsChannel instance = ChannelRegistry.getAdsChannel();

        // In these callbacks, load and save mark a reload for onResume and hand the ad view over
        // again, while clear dismisses the loading dialog and builds a new ad view.
        instance.showRewardDialog(activity, new Config() {
            @Override
            public void load() {
                super.load();
                PhraseFragment.setNeedsRefresh(PhraseFragment.this, true);
                PhraseFragment.refreshAd(PhraseFragment.this);
            }

            @Override
            public void save() {
                super.save();
                PhraseFragment.setNeedsRefresh(PhraseFragment.this, true);
                PhraseFragment.refreshAd(PhraseFragment.this);
            }

            @Override
            public void clear() {
                super.clear();
                PromptDialog shownDialog = PhraseFragment.this.loadingDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                PhraseFragment.hideAdOf(PhraseFragment.this);
            }

            @Override
            public void onReward(String value, String extra) {
                super.onReward(value, extra);
                // The reward can arrive after the user has left, so the same lifecycle check is
                // repeated against the activity captured above before the countdown starts.
                boolean invalid = PhraseFragment.this.isDetached()
                        || !PhraseFragment.this.isAdded()
                        || activity.isDestroyed()
                        || activity.isFinishing();
                if (!invalid) {
                    ICoinChannel channel = ChannelRegistry.getCoinChannel();
                    AdPlacement placement = AdPlacement.PHRASE_REWARD;
                    PhraseFragment fragment = PhraseFragment.this;
                    // DelayedRefresh queues a poll 3000 ms later and RewardRequest reports the
                    // reward value and extra to the coin channel; both are handed to the countdown
                    // to be run by it.
                    ICoinChannel.DefaultImpls.showRewardCountdown$default(
                            channel, activity, placement,
                            new PhraseActions.DelayedRefresh(fragment),
                            new PhraseActions.RewardRequest(value, extra),
                            null, 16, null
                    );
                    PhraseFragment.refreshAd(PhraseFragment.this);
                }
            }
        });
    }

    /**
     * Returns quietly when there is no usable activity. The dialog is built against the first
     * activity seen and reused after that.
     */
    public final void showLoadingDialog() {
        Activity activity = this.getActivity();

        if (activity == null) {
            return;
        } else {
            boolean invalid = this.isDetached()
                    || !this.isAdded()
                    || activity.isDestroyed()
                    || activity.isFinishing();
            if (invalid) {
                return;
            } else {
                PromptDialog dialog = this.loadingDialog;
                if (dialog == null) {
                    dialog = new PromptDialog(activity, null, null, 6, null);
                    this.loadingDialog = dialog;
                }
                dialog.show();
                return;
            }
        }
    }

    /**
     * Returns the cached view when there is one. Otherwise it looks the id up under getView and
     * caches the view only when it is found. A missing id or a missing root view gives null and
     * leaves the cache unchanged, so a later call looks again.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache13;
        View cached = cache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root != null) {
                cached = root.findViewById(id);
                if (cached != null) {
                    cache.put(id, cached);
                } else {
                    cached = null;
                }
            } else {
                cached = null;
            }
        }

        return cached;
    }

    @Override
    public void clearViewCache() {
        // Called from onDestroyView so that views from a destroyed hierarchy are never returned
        // for the next one.
        this.viewCache13.clear();
    }

    /**
     * Does nothing without the list view, when the fragment is not added or is detached, or when
     * the activity is finishing or destroyed. A negative position is also ignored, so -1 leaves
     * the list where it is.
     */
    public final void scrollToPosition(int position, boolean smooth) {
        RecyclerView recyclerView =
                (RecyclerView) this.findViewCached(ViewIds.viewBlankTwo);
        if (recyclerView == null) {
            return;
        } else {
            boolean invalid = !this.isAdded()
                    || this.isDetached()
                    || this.getActivity() != null && this.getActivity().isFinishing()
                    || this.getActivity() != null && this.getActivity().isDestroyed();
            if (invalid) {
                return;
            } else {
                if (smooth) {
                    if (position >= 0) {
                        recyclerView.smoothScrollToPosition(position);
                    }
                } else if (position >= 0) {
                    recyclerView.scrollToPosition(position);
                }
            }
        }
    }

    /**
     * Empty shows the loading dialog, and Pending, Flag and Value each dismiss it first. Pending
     * toasts the title string. Flag stays silent when enabled and otherwise toasts the hint
     * string. Value replaces the list when its payload is a List and then scrolls. Any other
     * Result type is ignored.
     */
    public final void handleResult(final Result result) {
        Activity activity;
        if (result instanceof Result.Empty) {
            this.showLoadingDialog();
        } else {
            PromptDialog dialog;
            String message;
            if (result instanceof Result.Pending) {
                dialog = this.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                activity = this.getActivity();
                message = null;
                if (activity != null) {
                    message = activity.getString(StringIds.stringTitle);
                }

                this.showToast(message);
            } else if (result instanceof Result.Flag) {
                dialog = this.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (((Result.Flag) result).isEnabled()) {
                    return;
                }

                activity = this.getActivity();
                message = null;
                if (activity != null) {
                    message = activity.getString(StringIds.stringHint);
                }

                this.showToast(message);
            } else if (result instanceof Result.Value) {
                dialog = this.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                // The payload's elements are not checked. A payload that is not a List skips
                // setPhrases, so this result queues no next poll, but the scroll below still runs.
                Object payload = ((Result.Value) result).getPayload();
                List phrases = null;
                if (payload instanceof List) {
                    phrases = (List) payload;
                }

                if (phrases != null) {
                    this.setPhrases(phrases);
                }

                RecyclerView recyclerView = (RecyclerView) this.findViewCached(ViewIds.viewBlankTwo);
                if (recyclerView != null) {
                    // Scroll once the new list has been laid out.
                    recyclerView.post(new Runnable() {
                        @Override
                        public final void run() {
                            PhraseFragment.applyResult(PhraseFragment.this, result);
                        }
                    });
                }
            }
        }
    }

    /**
     * A null message, no activity, or a fragment or activity that is no longer usable drops the
     * toast without notice.
     */
    public final void showToast(String message) {
        Activity activity = this.getActivity();
        if (message == null || activity == null || this.isDetached()
                || !this.isAdded()
                || activity.isDestroyed()
                || activity.isFinishing()) {
            return;
        }
        ToastUtil.show(activity, message, 0);
    }

    public final void setPhrases(List<PhraseBean> phrases) {
        PhraseStore phraseHistory = PhraseStore.instance;
        // An index of 1 or more waits 10000 ms and anything lower waits 3000 ms; for example,
        // index 1 gives 10 s and index 0 gives 3 s.
        long delay = phraseHistory.getSelectedIndex() >= 1 ? 10000L : 3000L;
        PhraseAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setList(phrases);
        }
        // This queued message is what keeps the polling loop alive after a page arrives; with
        // pollingEnabled false, the loop ends with this page.
        if (this.pollingEnabled) {
            this.handler.sendEmptyMessageDelayed(1, delay);
        }

    }

    @Override
    public int getLayoutId() {
        return ItemLayouts.layoutHeader;
    }

    /**
     * The first call creates the view model through the lazy delegate, which needs the fragment to
     * be attached.
     */
    public final PhraseViewModel getViewModel() {
        return (PhraseViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated, so bus events stop once the view is gone;
        // the ad release and cache clearing tie those to this view as well.
        EventBus.getDefault().unregister(this);
        ChannelRegistry.getAdsChannel().releaseAd();
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the loop while paused. It restarts through onBecomeVisible, or through onResume
        // when needsRefresh is set.
        this.getViewModel().resetPaging();
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the main thread for each Descriptor posted to the default bus while the view exists.
     * When there is an activity, it first requests a reward ad whose reward callback starts a
     * poll. Then code 0 schedules the next poll, code 1 logs and adds a phrase for a user built
     * from the event's title and subtitle at its level, and code 2 appends pending phrases. Other
     * codes change only pollingEnabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPhraseResult(final Descriptor result) {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ChannelRegistry.getAdsChannel()
                    .requestReward(activity, new Config() {
                        @Override
                        public void load() {
                            super.load();
                            PhraseFragment.refreshAd(PhraseFragment.this);
                        }

                        @Override
                        public void save() {
                            super.save();
                            PhraseFragment.refreshAd(PhraseFragment.this);
                        }

                        @Override
                        public void clear() {
                            super.clear();
                            PhraseFragment.hideAdOf(PhraseFragment.this);
                        }

                        @Override
                        public void onReward(String value, String extra) {
                            super.onReward(value, extra);
                            PhraseFragment.refreshAd(PhraseFragment.this);
                            PhraseFragment.startPolling(PhraseFragment.this);
                        }
                    });
        }

        // For example, code 2 sets it false, so the page that follows will not queue another poll;
        // codes 0 and 1 set it true.
        this.pollingEnabled = result.getCode() != 2;
        int code = result.getCode();
        if (code != 0) {
            switch(code) {
                case 1:
                    CacheInfo.logDetailedEvent$default(
                            StringDecryptor.decrypt(""), null, null, null, null,
                            null, null, null, null, null,
                            null, 2046, (Object)null);
                    this.getViewModel()
                            .addPhraseForUser(
                                result.getLevel(),
                                    new RoboUserBean(result.getTitle(), result.getSubtitle())
                            );
                    break;
                case 2:
                    this.getViewModel().appendPendingPhrases();
                    break;
            }
        } else {
            this.scheduleNextPoll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload once after a reward dialog asked for a refresh.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            this.getViewModel().loadNextPage();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        FrameLayout retryLayout = (FrameLayout) this.findViewCached(ViewIds.viewBlankOne);
        if (retryLayout != null) {
            // Clicks go through onRetryClicked, which runs retryAction only when it is set.
            retryLayout.setOnClickListener(it -> PhraseFragment.onRetryClicked(PhraseFragment.this, it));
        }

        RecyclerView recyclerView = (RecyclerView) this.findViewCached(ViewIds.viewBlankTwo);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Position 0 gets no gap above, each later item gets 25 dp on top, and the
                    // last item also gets 50 dp below. A single-item list counts position 0 as
                    // last, so that item gets both gaps.
                    int position = parent.getChildAdapterPosition(view);
                    PhraseAdapter phraseAdapter = PhraseFragment.getAdapterOf(PhraseFragment.this);
                    boolean isLast = phraseAdapter != null && position + 1 == phraseAdapter.getItemCount();
                    if (isLast) {
                        outRect.top = ResourceUtilsKt.dpToPx(25);
                        outRect.bottom = ResourceUtilsKt.dpToPx(50);
                    } else if (position != 0) {
                        outRect.top = ResourceUtilsKt.dpToPx(25);
                    }

                }
            });
            PhraseAdapter phraseAdapter = this.adapter;
            // The adapter and its click listener are made only once; later views reuse them.
            if (phraseAdapter == null) {
                phraseAdapter = new PhraseAdapter();
                phraseAdapter.setOnItemClickListener((baseQuickAdapter, itemView, position) ->
                        PhraseFragment.onItemClick(PhraseFragment.this, baseQuickAdapter, itemView, position));
                this.adapter = phraseAdapter;
            }

            recyclerView.setAdapter(phraseAdapter);
        }

        final class StateObserver extends Lambda implements Function1 {
            public StateObserver() {
                super(1);
            }

            public final void onResult(Result result) {
                PhraseFragment.handleResultOf(PhraseFragment.this, result);
            }

            @Override
            public Object invoke(Object value) {
                this.onResult((Result) value);
                return Unit.INSTANCE;
            }
        }
        // Routes each state value that the live data delivers to handleResult, which drives the
        // dialog, toasts, list and polling.
        LiveDataKt.observeEvent(this,
                this.getViewModel().getStateLiveData(),
                new StateObserver());
        // Asks the view model to load users once each time the view is created.
        this.getViewModel().loadUsers();
        CacheInfo.logDetailedEvent$default(
                StringDecryptor.decrypt(""), null, null, null, null,
                null, null, null, null, null,
                null, 2046, (Object)null);
    }

    /**
     * Builds a new ad view from the current context and sets up click interception with the
     * activity; each call replaces rootView2.
     */
    public final void setupAdView() {
        this.rootView2 = ChannelRegistry.getAdsChannel().createView(this.getContext());
        ChannelRegistry.getAdsChannel().interceptAdClickInContext(this.getContext(), this.getActivity(), this.rootView2);
    }

    /**
     * Resolves the owner from the provider when invoked and returns its store; the owner must
     * implement ViewModelStoreOwner or the cast fails.
     */
    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Function0 ownerProvider;

        public ViewModelStoreProvider(Function0 ownerProvider) {
            super(0);
            this.ownerProvider = ownerProvider;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore store = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
            return store;
        }
    }

    /**
     * Always returns the fragment it was built with.
     */
    public static final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    // Message 1 asks the view model for the next page of phrases.
    public static final class PhraseHandler extends Handler {
        public final PhraseFragment fragment;

        public PhraseHandler(PhraseFragment fragment, Looper looper) {
            super(looper);
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored; this file sends only code 1.
            if (msg.what == 1) {
                PhraseFragment.getViewModelOf(this.fragment).loadNextPage();
            }

        }
    }

    public static final class PhraseActions {

        /**
         * Run by the coin countdown; it sends message 1 after 3000 ms even when pollingEnabled is
         * false, because only setPhrases checks that flag.
         */
        public static final class DelayedRefresh extends Lambda implements Function0 {
            public final PhraseFragment fragment;

            public DelayedRefresh(PhraseFragment fragment) {
                super(0);
                this.fragment = fragment;
            }

            @Override
            public Object invoke() {
                this.delayRefresh();
                return Unit.INSTANCE;
            }

            public final void delayRefresh() {
                PhraseFragment.getHandler(this.fragment).sendEmptyMessageDelayed(1, 3000L);
            }
        }

        public static final class RewardRequest extends Lambda implements Function0 {
            public final String value;
            public final String extra;

            public RewardRequest(String value, String extra) {
                super(0);
                this.value = value;
                this.extra = extra;
            }

            @Override
            public Object invoke() {
                this.requestReward();
                return Unit.INSTANCE;
            }

            /**
             * A null value sends 0.0 and a null extra sends an empty string. A value that is not a
             * number makes parseDouble throw NumberFormatException before any request is made.
             */
            public final void requestReward() {
                ICoinChannel channel = ChannelRegistry.getCoinChannel();
                String key = StringDecryptor.decrypt("");
                double amount = 0.0D;
                String text = this.value;
                if (text != null) {
                    amount = Double.parseDouble(text);
                }

                text = this.extra;
                if (text == null) {
                    text = "";
                }

                channel.requestSignRelation(key, amount, text, RewardValueCallback.INSTANCE);
            }

            public static final class RewardValueCallback extends Lambda implements Function1 {
                public static final RewardValueCallback INSTANCE;

                public RewardValueCallback() {
                    super(1);
                }

                /**
                 * Takes the value of the first incentive content, or 0 when the bean, promotion,
                 * list or first entry is missing (an empty list gives 0), and pushes it to the
                 * countdown.
                 */
                public final void onRewardLoaded(SignRelationTaskBean bean) {
                    int rewardValue = 0;
                    if (bean != null) {
                        SignPromotionBean promotion = bean.getPromotion();
                        if (promotion != null) {
                            ArrayList<IncentContentsItemBean> incentContents = promotion.getIncentContents();
                            if (incentContents != null) {
                                IncentContentsItemBean firstContent = CollectionsKt.getOrNull(incentContents, 0);
                                if (firstContent != null) {
                                    rewardValue = firstContent.getValue();
                                }
                            }
                        }
                    }
                    ChannelRegistry.getCoinChannel().updateCountdownValue(rewardValue);
                }

                @Override
                public Object invoke(Object value) {
                    this.onRewardLoaded((SignRelationTaskBean) value);
                    return Unit.INSTANCE;
                }

                static {
                    // The callback holds no state, so one shared instance serves every request.
                    RewardValueCallback callback = new RewardValueCallback();
                    INSTANCE = callback;
                }
            }
        }
    }
}
