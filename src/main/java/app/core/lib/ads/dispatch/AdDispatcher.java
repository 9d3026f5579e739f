/*
 * Keeps, for each key, at most one presenter per kind of ad and routes requests to them: dispatch
 * picks the kind, reuses or creates the presenter, points it at the activity and container, and
 * calls show. show either displays an ad that is already ready or starts a single load. preload
 * and check only look at presenters an earlier dispatch made, perform releases them, and performAt
 * shows a native ad that one of them holds. In each presenter, the loaded flag marks a request in
 * flight, so that repeated calls do not stack loads.
 */
package app.core.lib.ads.dispatch;

import ad.splash.presenter.BaseRewardAd;
import ads.loaders.BannerAdLoader;
import ads.loaders.NativeAdLoader;
import ads.loaders.RewardAdLoader;
import app.ads.AdConfigManager;
import app.config2.Config;
import app.sdk.base.ad.presenter.PhraseHistory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shows the app's ads by key over the GroMore SDK, each key with one presenter per kind of ad. The keys are
 * hidden strings, so the kind follows from how an ad is asked for: without a container it covers the screen
 * (a rewarded video when it plays by itself, a splash ad otherwise); in a container it is a native ad when it
 * plays by itself, a banner otherwise. The SDK is started with the first ad asked for.
 */
public final class AdDispatcher {
    /**
     * The shared dispatcher; the static helpers take a dispatcher argument instead of reading this
     * field.
     */
    public static final AdDispatcher dispatcher = new AdDispatcher();

    /**
     * Keys of each key's presenter map; dispatch derives the kind from container and autoPlay, and
     * create maps each kind to a presenter class.
     */
    enum Kind { SPLASH, REWARD, BANNER, NATIVE }

    /**
     * Key to its presenters by kind; a key's inner map is made on its first dispatch, and entries
     * leave it only through perform.
     */
    private final Map<String, Map<Kind, BaseRewardAd>> presenters = new HashMap<>();
    private final List<Class<?>> types = new ArrayList<>();

    /** dispatch(...) with the parameters whose bit is set in mask left at their defaults. */
    public static void dispatch(AdDispatcher dispatcher, Activity activity, String key, ViewGroup container,
                                boolean visible, boolean autoPlay, int option, Config config, int mask, Object unused) {
        // Each set bit stands for a parameter the caller left out: 4 clears the container, 8
        // forces visible, 16 turns autoPlay off, 32 zeroes option. Example: mask 20 (4 and 16)
        // gives no container and no autoPlay, so the ad shown is a splash. Bits 1 and 2 change
        // nothing, so activity and key are passed as given.
        if ((mask & 4) != 0) {
            container = null;
        }
        if ((mask & 8) != 0) {
            visible = true;
        }
        if ((mask & 16) != 0) {
            autoPlay = false;
        }
        if ((mask & 32) != 0) {
            option = 0;
        }
        dispatcher.dispatch(activity, key, container, visible, autoPlay, option, config);
    }

    /** dispatchDefault(...) with the parameters whose bit is set in mask left at their defaults. */
    public static void dispatchDefault(AdDispatcher dispatcher, String key, Object extra, int index, int mask, Object unused) {
        // Bit 2 drops extra and bit 4 zeroes index; with mask 6 preload gets null and 0, so no
        // presenter's tag changes.
        if ((mask & 2) != 0) {
            extra = null;
        }
        if ((mask & 4) != 0) {
            index = 0;
        }
        dispatcher.preload(key, extra, index);
    }

    /** Loads the key's ad of the kind asked for and shows it when visible (else keeps it for later). */
    public void dispatch(Activity activity, String key, ViewGroup container, boolean visible, boolean autoPlay,
                         int option, Config config) {
        // Without an activity, nothing is created or loaded.
        if (activity == null) {
            return;
        }
        // Runs on every dispatch, before any presenter for the key is created or shown.
        AdConfigManager.instance.init();
        // Example: no container with autoPlay true gives REWARD; a container with autoPlay false
        // gives BANNER.
        Kind kind = container == null ? (autoPlay ? Kind.REWARD : Kind.SPLASH) : (autoPlay ? Kind.NATIVE : Kind.BANNER);
        Map<Kind, BaseRewardAd> byKind = presenters.get(key);
        if (byKind == null) {
            byKind = new EnumMap<>(Kind.class);
            presenters.put(key, byKind);
        }
        BaseRewardAd presenter = byKind.get(kind);
        // A presenter bound to another activity is released and replaced, so the new activity does
        // not reuse a loader and container made for the old one.
        if (presenter != null && presenter.getActivity() != activity) {
            presenter.releaseContainer();
            presenter = null;
        }
        if (presenter == null) {
            presenter = create(kind);
            byKind.put(kind, presenter);
        }
        // A splash needs a layer to draw in: the presenter's old container is reused while it
        // still has a parent, otherwise a new overlay goes over the content.
        if (container == null && kind == Kind.SPLASH) {
            ViewGroup layer = presenter.getContainer();
            container = layer != null && layer.getParent() != null ? layer : overlay(activity);
        }
        // Every dispatch sets all of these again, so a later call with another option or
        // visibility overrides the earlier one; the config goes to addListener on each call.
        presenter.setActivity(activity)
                .setContainer(container)
                .setPlacementId(key)
                .setTag(key)
                .setVisible(visible)
                .setAutoPlay(autoPlay)
                .withOption(option)
                .addListener(config);
        // Shows the ad now if it is ready and visible, or starts a load whose callbacks show it
        // when it arrives visible.
        presenter.show();
    }

    /** Loads the key's next ads ahead, without showing them. */
    public void preload(String key, Object extra, int index) {
        // Only keys that were already dispatched have presenters; an unknown key is ignored rather
        // than getting one.
        Map<Kind, BaseRewardAd> byKind = presenters.get(key);
        if (byKind == null) {
            return;
        }
        for (BaseRewardAd presenter : byKind.values()) {
            // Skips presenters never given an activity and those already holding a ready ad, so a
            // preload does not replace an ad that is waiting to be shown.
            if (presenter.getActivity() != null && !presenter.isAdReady()) {
                // Made invisible, so the load's callbacks keep the ad instead of showing it; the
                // index becomes the request type, which NativePresenter passes to its loader.
                presenter.setVisible(false).setRequestType(index);
                // A non-String extra leaves the tag from the last dispatch in place.
                if (extra instanceof String) {
                    presenter.setTag((String) extra);
                }
                presenter.show();
            }
        }
    }

    /** Releases the key's ads, but a full-screen ad that is on screen: it goes when it is closed. */
    public void perform(String key) {
        Map<Kind, BaseRewardAd> byKind = presenters.get(key);
        if (byKind == null) {
            return;
        }
        // Removing through the iterator keeps the walk over the EnumMap valid while entries are
        // dropped.
        for (Iterator<Map.Entry<Kind, BaseRewardAd>> it = byKind.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Kind, BaseRewardAd> entry = it.next();
            BaseRewardAd presenter = entry.getValue();
            // A splash counts as on screen while its container has a child, and a rewarded video
            // while playing is set, from play until it is closed; banners and native ads always
            // count as off screen and are released.
            boolean onScreen = entry.getKey() == Kind.SPLASH
                    ? presenter.getContainer() != null && presenter.getContainer().getChildCount() > 0
                    : presenter instanceof RewardPresenter && ((RewardPresenter) presenter).playing;
            if (onScreen) {
                continue;
            }
            // A released presenter leaves the map, so the next dispatch of this kind makes a fresh
            // one.
            presenter.releaseContainer();
            it.remove();
        }
    }

    /** Shows the key's loaded native ad at index in the container. */
    public void performAt(String key, ViewGroup container, int index) {
        Map<Kind, BaseRewardAd> byKind = presenters.get(key);
        // Only the NATIVE presenter is looked at; a key without one does nothing, and showAt
        // ignores an index with no loaded ad.
        BaseRewardAd presenter = byKind != null ? byKind.get(Kind.NATIVE) : null;
        if (presenter instanceof NativePresenter) {
            ((NativePresenter) presenter).showAt(container, index);
        }
    }

    /** Whether one of the key's ads is loaded and ready to show. */
    public boolean check(String key) {
        Map<Kind, BaseRewardAd> byKind = presenters.get(key);
        if (byKind == null) {
            return false;
        }
        // True as soon as any kind is ready, so a ready banner makes this true even when the
        // splash has not loaded.
        for (BaseRewardAd presenter : byKind.values()) {
            if (presenter.isAdReady()) {
                return true;
            }
        }
        return false;
    }

    /** Keeps an ad type the app registers with the SDK's start. */
    public void registerType(Class<?> type) {
        // The contains check keeps each class once, in the order it was registered.
        if (!types.contains(type)) {
            types.add(type);
        }
    }

    /**
     * Each kind maps to one presenter class, and BANNER falls to the default branch.
     */
    private static BaseRewardAd create(Kind kind) {
        switch (kind) {
            case SPLASH:
                return new PhraseHistory();
            case REWARD:
                return new RewardPresenter();
            case NATIVE:
                return new NativePresenter();
            default:
                return new BannerPresenter();
        }
    }

    /** A layer over the activity's content that holds a full-screen ad and goes when the ad has gone. */
    private static ViewGroup overlay(Activity activity) {
        // Adding to the activity's content frame puts the layer above the layout set by
        // setContentView.
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity) {
            @Override
            public void onViewRemoved(View child) {
                super.onViewRemoved(child);
                // When its last child goes, the layer removes itself, so a finished splash leaves
                // no empty layer behind.
                if (getChildCount() == 0 && getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
            }
        };
        // -1 on both sides is MATCH_PARENT, so the layer covers the whole content area.
        content.addView(layer, new ViewGroup.LayoutParams(-1, -1));
        return layer;
    }

    /**
     * Reports the bid, then the exposure, for an ad being shown; the SDK's pre-ecpm fills both
     * price slots, and a null info sends every field as null.
     */
    private static void report(BaseRewardAd presenter, GMAdEcpmInfo info) {
        String network = info != null ? info.getAdnName() : null;
        String unit = info != null ? info.getAdNetworkRitId() : null;
        String price = info != null ? info.getPreEcpm() : null;
        presenter.getListeners().reportBidNotify(true, null, network, null, null, unit, price, price, null,
                info != null ? info.getReqBiddingType() : null);
        presenter.getListeners().reportExpose();
    }

    /** A rewarded video: plays over the activity and reports its reward. */
    static final class RewardPresenter extends BaseRewardAd {
        /**
         * Replaced on each new load, after the old loader is released.
         */
        RewardAdLoader loader;
        /**
         * Set in play and cleared on close; while it is set, show returns early and perform keeps
         * this presenter.
         */
        boolean playing;

        @Override
        public boolean isAdReady() {
            GMRewardAd ad = loader != null ? loader.getRewardAd() : null;
            return ad != null && ad.isReady();
        }

        @Override
        public void show() {
            // No placement or activity means dispatch has not set this presenter up; a video that
            // is playing is left alone.
            if (getPlacementId() == null || getActivity() == null || playing) {
                return;
            }
            // A ready ad plays only when visible; a preloaded, invisible one waits for a later
            // visible show.
            if (isAdReady()) {
                if (isVisible()) {
                    play();
                }
                return;
            }
            // Here the loaded flag means a request is in flight: it is set below and cleared when
            // the video is cached or fails, so repeated show calls start one request.
            if (isLoaded() || isLoadBlocked()) {
                return;
            }
            setLoaded(true);
            getListeners().start(getTag(), getPlacementId());
            if (loader != null) {
                loader.release();
            }
            loader = new RewardAdLoader(getActivity(), new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoAdLoad() {
                    // The in-flight flag stays set here, since loading ends only at caching or
                    // failure.
                    getListeners().reportSuccess();
                }

                @Override
                public void onRewardVideoCached() {
                    // The video can play now; one that arrived invisible from a preload is kept
                    // for the next visible show.
                    setLoaded(false);
                    if (isVisible()) {
                        play();
                    }
                }

                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    setLoaded(false);
                    getListeners().reportFailure2(adError);
                }
            });
            // Asks for a portrait video for the placement the key names.
            loader.requestAd(getPlacementId(), GMAdConstant.VERTICAL);
        }

        private void play() {
            GMRewardAd ad = loader.getRewardAd();
            // Set before the video is shown, so a dispatch that comes during playback returns
            // early.
            playing = true;
            ad.setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    // The exposure is reported when the SDK shows the video, with its show-time
                    // ecpm.
                    report(RewardPresenter.this, ad.getShowEcpm());
                }

                @Override
                public void onRewardClick() {
                    Config listener = getListeners().getListener();
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    // The reward goes out through reportReward first, then the verify result with
                    // the amount as a string and the ecpm fields, each null when the SDK gives no
                    // info.
                    reportReward(rewardItem);
                    GMAdEcpmInfo info = ad.getShowEcpm();
                    getListeners().reportVerifyResult(rewardItem.rewardVerify(), rewardItem.getRewardName(),
                            String.valueOf(rewardItem.getAmount()), null,
                            info != null ? info.getPreEcpm() : null, info != null ? info.getAdNetworkRitId() : null,
                            info != null ? info.getReqBiddingType() : null);
                }

                @Override
                public void onRewardedAdClosed() {
                    // Clearing playing lets perform release this presenter and lets show load the
                    // next video.
                    playing = false;
                    getListeners().reportClose();
                }
            });
            ad.showRewardAd(getActivity());
        }

        @Override
        public void releaseContainer() {
            // Drops the loader as well, so isAdReady turns false and the next show loads afresh.
            super.releaseContainer();
            if (loader != null) {
                loader.release();
            }
            loader = null;
        }
    }

    /** A banner in the container the screen gives. */
    static final class BannerPresenter extends BaseRewardAd {
        BannerAdLoader loader;

        @Override
        public boolean isAdReady() {
            GMBannerAd ad = loader != null ? loader.getBannerAd() : null;
            return ad != null && ad.isReady();
        }

        @Override
        public void show() {
            // A banner has nowhere to go without a container, so it neither loads nor shows.
            if (getPlacementId() == null || getActivity() == null || getContainer() == null) {
                return;
            }
            if (isAdReady()) {
                if (isVisible()) {
                    attach();
                }
                return;
            }
            if (isLoaded() || isLoadBlocked()) {
                return;
            }
            // Marks a request in flight; it is cleared when the banner loads or fails.
            setLoaded(true);
            getListeners().start(getTag(), getPlacementId());
            if (loader != null) {
                loader.destroy();
            }
            loader = new BannerAdLoader(getActivity(), new GMBannerAdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    // The banner is attached right away when visible; an invisible one waits for
                    // the next visible show.
                    setLoaded(false);
                    getListeners().reportSuccess();
                    if (isVisible()) {
                        attach();
                    }
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    setLoaded(false);
                    getListeners().reportFailure2(adError);
                }
            }, new GMBannerAdListener() {
                @Override
                public void onAdShow() {
                    // Reports the exposure with the ecpm of the loader's banner when it is shown,
                    // or with nulls if the loader is gone.
                    report(BannerPresenter.this, loader != null ? loader.getBannerAd().getShowEcpm() : null);
                }

                @Override
                public void onAdClicked() {
                    Config listener = getListeners().getListener();
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onAdClosed() {
                    getListeners().reportClose();
                }
            }, null);
            loader.loadWhenReady(getPlacementId());
        }

        private void attach() {
            View view = loader.getBannerAd().getBannerView();
            ViewGroup container = getContainer();
            // Skips the move when the view is already in this container, so repeated shows do not
            // add it again; otherwise the container is emptied so that it holds only the banner.
            if (view != null && container != null && view.getParent() != container) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view); // the key's banner moves to the container asking now
                }
                container.removeAllViews();
                // -1 by -2 is MATCH_PARENT width by WRAP_CONTENT height.
                container.addView(view, new ViewGroup.LayoutParams(-1, -2));
            }
        }

        @Override
        public void releaseContainer() {
            super.releaseContainer();
            if (loader != null) {
                loader.destroy();
            }
            loader = null;
        }
    }

    /** Native (feed) ads, shown one at a time in the container the screen gives. */
    static final class NativePresenter extends BaseRewardAd {
        NativeAdLoader loader;
        /**
         * Replaced whole on each load; index 0 is the ad that show displays and that isAdReady
         * checks.
         */
        final List<GMNativeAd> ads = new ArrayList<>();

        @Override
        public boolean isAdReady() {
            // Only the first ad's readiness counts, even when later ones are ready.
            return !ads.isEmpty() && ads.get(0).isReady();
        }

        @Override
        public void show() {
            // Unlike the banner, loading needs no container; showAt later ignores a null one.
            if (getPlacementId() == null || getActivity() == null) {
                return;
            }
            if (isAdReady()) {
                if (isVisible()) {
                    showAt(getContainer(), 0);
                }
                return;
            }
            if (isLoaded() || isLoadBlocked()) {
                return;
            }
            setLoaded(true);
            getListeners().start(getTag(), getPlacementId());
            if (loader != null) {
                loader.destroy();
            }
            loader = new NativeAdLoader(getActivity(), new GMNativeAdLoadCallback() {
                @Override
                public void onAdLoaded(List<GMNativeAd> loaded) {
                    setLoaded(false);
                    ads.clear();
                    ads.addAll(loaded);
                    getListeners().reportSuccess();
                    if (isVisible()) {
                        showAt(getContainer(), 0);
                    }
                }

                @Override
                public void onAdLoadedFail(AdError adError) {
                    setLoaded(false);
                    getListeners().reportFailure2(adError);
                }
            });
            // The request type, raised to at least 1, goes to the loader with the placement, so a
            // preload with index 0 still asks with 1.
            loader.loadWhenReady(getPlacementId(), Math.max(1, getRequestType()), 1);
        }

        void showAt(ViewGroup container, int index) {
            // A null container, a negative index or one past the list shows nothing. Example: with
            // two ads loaded, index 2 returns at once.
            if (container == null || index < 0 || index >= ads.size()) {
                return;
            }
            GMNativeAd ad = ads.get(index);
            // A new listener on each call, bound to this container, so a render that finishes
            // later attaches the view here.
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onRenderSuccess(float width, float height) {
                    attach(container, ad.getExpressView());
                }

                @Override
                public void onAdShow() {
                    report(NativePresenter.this, ad.getShowEcpm());
                }

                @Override
                public void onAdClick() {
                    Config listener = getListeners().getListener();
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
            // If the view is still null after render, the attach below does nothing and
            // onRenderSuccess attaches it instead.
            if (ad.getExpressView() == null) {
                ad.render();
            }
            attach(container, ad.getExpressView());
        }

        /** Moves the rendered ad view into the container, out of any container that held it before. */
        private void attach(ViewGroup container, View view) {
            if (view != null && view.getParent() != container) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Emptied first, so the container holds only this ad.
                container.removeAllViews();
                container.addView(view, new ViewGroup.LayoutParams(-1, -2));
            }
        }

        @Override
        public void releaseContainer() {
            super.releaseContainer();
            // Clearing the list makes isAdReady false and showAt do nothing until a new load fills
            // it.
            ads.clear();
            if (loader != null) {
                loader.destroy();
            }
            loader = null;
        }
    }
}
