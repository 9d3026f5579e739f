/*
 * Implements the ad-channel bridge by forwarding each call to the one shared AdDispatcher
 * instance, and keeps no fields or state of its own. Each method decrypts its key through
 * StringDecryptor at call time, then uses one of a few call shapes: dispatch with an Activity and
 * Config, dispatch with a ViewGroup whose Activity is read from the view's context,
 * dispatchDefault with fixed integers, perform with the key alone, or check for a boolean answer.
 * A few methods instead call AdConfigManager or WindowHelper, or inflate a layout. Because nothing
 * is stored here, callers may invoke methods in any order; any ordering rules belong to the
 * dispatcher and config manager.
 */
package app.ads.channel;

import app.bootstrap.StringDecryptor;
import app.ads.AdConfigManager;
import app.ads.LayoutIds;
import app.core.lib.ads.dispatch.AdDispatcher;
import ui.window.WindowHelper;
import app.config2.Config;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.ads.IAdsChannel;

/**
 * Registers the class with the ARouter routing framework, so callers obtain the channel through a
 * route lookup on this path instead of constructing it directly; the path here must match the one
 * callers request.
 */
@Route(path = "")
public final class DefaultAdsChannel implements IAdsChannel {
    /**
     * Empty body, so no configuration is loaded by this call; in this class
     * AdConfigManager.instance.init() is reached only through registerAdType.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Returns null for a null context rather than letting LayoutInflater.from fail on it.
     */
    @Override
    public View createView(Context context) {
        if (context == null) return null;
        // Inflating with a null root returns a detached view, and the layout parameters declared
        // on the layout's root element are ignored until the caller adds the view to a parent.
        return LayoutInflater.from(context).inflate(LayoutIds.layoutIdThird, null);
    }

    /**
     * Full-screen call shape used by many Activity methods: the owner goes straight to dispatch
     * with a null container, the booleans true and false, the integer 0, the caller's Config, the
     * integer 52 and a trailing null. Owner is not checked for null here, so a null Activity
     * reaches the dispatcher unchanged.
     */
    @Override
    public void showInterstitial(Activity owner, Config config) {
        // dispatch is a static helper that takes the shared dispatcher as its first argument, so
        // the singleton is read fresh on every call.
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Container call shape reused by most ViewGroup methods: the Activity is not a parameter but
     * is recovered from the container's context, and the container is forwarded unchanged with the
     * booleans true and false, the integer 48 and the caller's Config.
     */
    @Override
    public void showBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        // Guarded so that a null container gives a null context, and so a null Activity below,
        // instead of a NullPointerException.
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Same argument pattern as showInterstitial; any difference between the two calls comes only
     * from the decrypted key.
     */
    @Override
    public void showSplash(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern with false and 48, identical in form to showBanner.
     */
    @Override
    public void showSplashBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Load-style call shape: dispatchDefault gets no Activity, container or Config, only the
     * dispatcher, a key, null, the integer 0, the integer 6 and a trailing null. Many no-argument
     * methods below send exactly these values.
     */
    @Override
    public void requestAds() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * One-shot call shape: perform receives only the key. The key is decrypted anew on each call
     * because nothing is cached in this class.
     */
    @Override
    public void dismissAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Sends the same dispatchDefault arguments as requestAds, so the two can be told apart only by
     * their keys.
     */
    @Override
    public void preloadAds() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * One-shot perform; no view reference is held here, so hiding depends entirely on what the
     * dispatcher tracks for this key.
     */
    @Override
    public void hideBanner() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Differs from the full-screen shape in two places: the second boolean is true and the integer
     * is 36 instead of 52. In every Activity call in this class, false goes with 52 and true goes
     * with 36.
     */
    @Override
    public void showVideoAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Uses the plain container pattern with false and 48, not the true variant used by showFeedAd.
     */
    @Override
    public void showVideoBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * One-shot perform with no container argument; the dispatcher must already know which banner
     * the key refers to.
     */
    @Override
    public void closeBanner() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Same true and 36 Activity pattern as showVideoAd.
     */
    @Override
    public void showRewardVideo(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Plain container pattern; a container from a non-Activity context dispatches with a null
     * Activity.
     */
    @Override
    public void showNativeAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * One-shot perform with the key alone.
     */
    @Override
    public void clearAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Same load-style dispatchDefault call as requestAds and preloadAds.
     */
    @Override
    public void requestPreload() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * One-shot perform; takes no view, so removal is keyed only by the decrypted string.
     */
    @Override
    public void removeAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Issues four perform calls in a fixed order, each decrypting its own key. If one call throws,
     * the later ones do not run, so the order decides which actions happen when a call fails
     * partway through.
     */
    @Override
    public void dismissAllAds() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Full-screen pattern with false and 52, as in showInterstitial.
     */
    @Override
    public void showFullscreenAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Container variant with the second boolean true and the integer 32. Among container calls in
     * this class, those sending true send 32 and those sending false send 48, with
     * showAdWithOptions as the one exception.
     */
    @Override
    public void showFeedAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                true,
                0,
                config,
                32,
                null
        );
    }

    /**
     * Load-style dispatchDefault with 0 and 6; it uses a single key, not a loop over keys.
     */
    @Override
    public void preloadAllAds() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * One-shot perform; any request already in flight is handled inside the dispatcher.
     */
    @Override
    public void cancelAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showSplashAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showDrawAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * One-shot perform; the class keeps no paused flag, so repeated calls all reach the
     * dispatcher.
     */
    @Override
    public void pauseAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Independent of pauseAd: calling it without an earlier pause still sends its perform.
     */
    @Override
    public void resumeAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Reward pattern: the second boolean is true and the integer is 36.
     */
    @Override
    public void showRewardAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Container variant with true and 32, like showFeedAd.
     */
    @Override
    public void showRewardBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                true,
                0,
                config,
                32,
                null
        );
    }

    /**
     * One-shot perform; this class holds no ad objects, so nothing is released locally.
     */
    @Override
    public void destroyAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform, separate from destroyAd and keyed by its own decrypt call.
     */
    @Override
    public void releaseAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showExpressAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showExpressBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * One-shot perform with no Config, so any refresh uses whatever the dispatcher already holds.
     */
    @Override
    public void refreshAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Activity overload of showNewsAd; the ViewGroup overload further down uses the container
     * pattern.
     */
    @Override
    public void showNewsAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showNewsBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Load-style dispatchDefault with 0 and 6; nothing here ties it to a particular lifecycle
     * point.
     */
    @Override
    public void loadAdsOnStart() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * One-shot perform.
     */
    @Override
    public void closeRewardAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void closeFeedAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Load-style dispatchDefault; unlike the reward show methods it passes no Activity or Config.
     */
    @Override
    public void preloadRewardAd() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * Load-style dispatchDefault with the same integers as the other preload methods.
     */
    @Override
    public void preloadInterstitial() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * Each call dispatches; this class keeps no record of earlier calls, so any once-only rule
     * must come from the dispatcher or key.
     */
    @Override
    public void showInterstitialOnce(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Picks one of four keys by adType through a nested conditional, then decrypts only the chosen
     * literal. Tracing it: 0 takes the last literal, 2 the third, 3 the second, and any other
     * value, including 1 and negatives, falls through to the first. For example, adType 5 fails
     * all three tests and takes the innermost first literal.
     */
    @Override
    public void showAdAtIndex(int adType, ViewGroup container, int index) {
        String adKey = StringDecryptor.decrypt(
                adType != 0
                        ? (adType != 2
                        ? (adType != 3
                        ? ""
                        : "")
                        : "")
                        : ""
        );
        // performAt is an instance method and receives no Activity or Config; the container and
        // index are passed on without a null check or bounds check.
        AdDispatcher.dispatcher.performAt(adKey, container, index);
    }

    /**
     * Uses the same adType mapping as showAdAtIndex, so an unknown type such as 1 shares the
     * fallback key. The dispatch differs from the container pattern: the first boolean is false,
     * isVertical fills the second boolean, widthDp replaces the fixed 0, and the integer is 8. A
     * widthDp of 0 therefore matches the value the other container methods send.
     */
    @Override
    public void showAdWithOptions(
            int adType,
            boolean isVertical,
            ViewGroup container,
            int widthDp,
            Config config
    ) {
        String adKey = StringDecryptor.decrypt(
                adType != 0
                        ? (adType != 2
                        ? (adType != 3
                        ? ""
                        : "")
                        : "")
                        : ""
        );
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        // Activity recovery works as in showBanner; a null container still dispatches, with both
        // Activity and container null.
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                adKey,
                container,
                false,
                isVertical,
                widthDp,
                config,
                8,
                null
        );
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showAdFullscreen(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern; the container is forwarded even when no Activity can be recovered
     * from it.
     */
    @Override
    public void showAdInContainer(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Rejects a null class first, since Intrinsics.checkNotNull throws NullPointerException with
     * the decrypted message before any state changes. AdConfigManager is then initialised before
     * the dispatcher registers the type, and nothing here prevents that init from running again on
     * each registration.
     */
    @Override
    public void registerAdType(Class<?> adType) {
        Intrinsics.checkNotNull(adType, StringDecryptor.decrypt(""));
        AdConfigManager.instance.init();
        AdDispatcher.dispatcher.registerType(adType);
    }

    /**
     * Does not use the dispatcher; it returns whatever the window helper's removeView reports for
     * this Activity and view.
     */
    @Override
    public boolean interceptAdClick(Activity activity, View adView) {
        return WindowHelper.InstanceHolder.INSTANCE
                .getHelper()
                .removeView(activity, adView);
    }

    /**
     * Counterpart of interceptAdClick that calls showView and also passes the extra Context
     * through; the result is the helper's own boolean.
     */
    @Override
    public boolean interceptAdClickInContext(Context context, Activity activity, View adView) {
        return WindowHelper.InstanceHolder.INSTANCE
                .getHelper()
                .showView(context, activity, adView);
    }

    /**
     * Sends the caller's index where load-style calls send 0, and the integer 2 instead of 6; the
     * index is not range-checked here. For example, dismissAdAt(3) passes 3 and 2 to
     * dispatchDefault.
     */
    @Override
    public void dismissAdAt(int index) {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                index,
                2,
                null
        );
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showStartupAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showStartupBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showPopupAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showPopupBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Goes through dispatchDefault with 0 and 6, the same arguments as requestAds, rather than
     * through perform.
     */
    @Override
    public void stopAd() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showSplashFullscreen(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern; the overlay is given the caller's container, not a window.
     */
    @Override
    public void showSplashOverlay(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * One-shot perform; this class holds no cache of its own.
     */
    @Override
    public void clearCache() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Load-style dispatchDefault with 0 and 6.
     */
    @Override
    public void loadCache() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * One-shot perform.
     */
    @Override
    public void closeSplash() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Unlike the load-style methods, this uses perform, so no integers are sent with the key.
     */
    @Override
    public void reloadAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void resetAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Overloaded by showGameAd(ViewGroup) further down. Java picks the overload from the static
     * type of the first argument, so a bare null literal there is ambiguous and needs a cast.
     */
    @Override
    public void showGameAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showGameBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Does not call the dispatcher; its only call is AdConfigManager.updatePrivacyConfig.
     */
    @Override
    public void releaseAllAds() {
        AdConfigManager.instance.updatePrivacyConfig();
    }

    /**
     * One-shot perform.
     */
    @Override
    public void pauseBanner() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Full-screen pattern with false and 52, unlike showVideoAd's true and 36.
     */
    @Override
    public void showVideoPopup(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showVideoPopupBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Query shape: check returns the dispatcher's boolean for the key. Nothing is dispatched, and
     * the answer is not cached here.
     */
    @Override
    public boolean isAdReady() {
        return AdDispatcher.dispatcher.check(StringDecryptor.decrypt(""));
    }

    /**
     * Load-style dispatchDefault with 0 and 6.
     */
    @Override
    public void requestExitAd() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * A single perform, unlike dismissAllAds, which issues four in sequence.
     */
    @Override
    public void hideAllAds() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showExitAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showExitBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * One-shot perform.
     */
    @Override
    public void flushAds() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform; nothing in this class schedules prefetching, so stopping is left to the
     * dispatcher.
     */
    @Override
    public void stopPrefetch() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void unloadAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void invalidateAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void finishAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showWelcomeAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Load-style dispatchDefault; it takes no Activity, so it cannot show anything by itself
     * through these arguments.
     */
    @Override
    public void requestWelcomeAd() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * One-shot perform.
     */
    @Override
    public void dismissWelcomeAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Load-style dispatchDefault with the same arguments as requestAds; nothing here makes it run
     * sooner than the others.
     */
    @Override
    public void requestAdsNow() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * Does not call the dispatcher; its only call is AdConfigManager.updateUserInfo.
     */
    @Override
    public void dismissAdsFlow() {
        AdConfigManager.instance.updateUserInfo();
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showOverlayAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Container variant with true and 32, unlike the other banner methods, which send false and
     * 48.
     */
    @Override
    public void showOverlayBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                true,
                0,
                config,
                32,
                null
        );
    }

    /**
     * One-shot perform.
     */
    @Override
    public void hideOverlay() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform, keyed separately from hideOverlay.
     */
    @Override
    public void clearOverlay() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * A notification sent through perform; no listener is registered here.
     */
    @Override
    public void notifyAdShown() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform, the counterpart of notifyAdShown.
     */
    @Override
    public void notifyAdClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Fixed-index counterpart of dismissAdAt: it always sends 1 with the integer 2, where
     * dismissAdAt sends the caller's index.
     */
    @Override
    public void reloadAdAtIndex() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                1,
                2,
                null
        );
    }

    /**
     * One-shot perform.
     */
    @Override
    public void cleanupAds() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform; it does not depend on an earlier pauseBanner call.
     */
    @Override
    public void resumeBanner() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Same query shape as isAdReady; the boolean comes straight from check.
     */
    @Override
    public boolean isAdVisible() {
        return AdDispatcher.dispatcher.check(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void resumeFeed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void restoreAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showRestoreAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showRestoreBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * One-shot perform.
     */
    @Override
    public void disposeAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform, separate from clearCache.
     */
    @Override
    public void clearAdCache() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void cancelAdRequests() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void releaseAdResources() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * An event sent through perform; nothing in this class reacts to it.
     */
    @Override
    public void onRewardVideoShow() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Reward pattern with true and 36; the coin aspect lives only in the key.
     */
    @Override
    public void showCoinRewardVideo(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Reward pattern with true and 36, identical in form to showCoinRewardVideo.
     */
    @Override
    public void showWithdrawRewardVideo(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Issues the same immediate dispatch with the owner Activity as showRewardVideo, not a
     * load-style dispatchDefault call.
     */
    @Override
    public void loadRewardedAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Reward pattern with true and 36.
     */
    @Override
    public void requestRewardAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Reward pattern with true and 36.
     */
    @Override
    public void requestReward(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Reward pattern with true and 36; no dialog is built here.
     */
    @Override
    public void showRewardDialog(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Reward pattern with true and 36, not the full-screen false and 52.
     */
    @Override
    public void showDialog(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Reward pattern with true and 36.
     */
    @Override
    public void showPrimaryAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Reward pattern with true and 36, matching showPrimaryAd in form.
     */
    @Override
    public void showSecondaryAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showTabAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Full-screen pattern with false and 52.
     */
    @Override
    public void showResumeAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Sends the full-screen dispatch with an Activity and Config, not a perform call like the
     * other close methods.
     */
    @Override
    public void closeSecondaryAd(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                false,
                0,
                config,
                52,
                null
        );
    }

    /**
     * Plain container pattern; attaching is done through dispatch, and no view is added here.
     */
    @Override
    public void attach(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void attachPrimaryContainer(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern, identical in form to attachPrimaryContainer.
     */
    @Override
    public void attachSecondaryContainer(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showDefaultAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showMainAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showAlternateAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Dispatches right away with the container pattern, not the load-style dispatchDefault call.
     */
    @Override
    public void loadBanner(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Load-style dispatchDefault with 0 and 6.
     */
    @Override
    public void prepareAd() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * Sends the same dispatchDefault arguments as requestAds; no login data is passed.
     */
    @Override
    public void showLoginPrompt() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * Takes no arguments and uses the load-style dispatchDefault call, not the Activity dispatch.
     */
    @Override
    public void showAd() {
        AdDispatcher.dispatchDefault(
                AdDispatcher.dispatcher,
                StringDecryptor.decrypt(""),
                null,
                0,
                6,
                null
        );
    }

    /**
     * One-shot perform; the channel object stays usable afterwards because it holds no state.
     */
    @Override
    public void release() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void releaseAdViews() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void clearRewardAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * A callback routed through perform; this class does not observe dialogs itself.
     */
    @Override
    public void onDialogDismissed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void removePrimaryAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void removeSecondaryAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform, keyed separately from removePrimaryAd.
     */
    @Override
    public void destroyPrimaryAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void destroySecondaryAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform; any reward state lives in the dispatcher, not here.
     */
    @Override
    public void resetRewardState() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void releaseDefaultAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void releaseMainAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void releaseAlternateAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void releaseBanner() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void releaseInterstitial() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void releaseRewardVideo() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void releaseFullScreenAd() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * The no-argument counterpart of attach, done with perform instead of dispatch.
     */
    @Override
    public void detach() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Event methods use perform like the lifecycle calls; nothing is counted or stored in this
     * class.
     */
    @Override
    public void trackInsufficientBalance() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void trackCoinDialogShow() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void trackWithdrawClick() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void reportGuideClick() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Unlike init(Context), which does nothing, this dispatches the reward pattern with true and
     * 36 right away.
     */
    @Override
    public void initChannel(Activity owner, Config config) {
        AdDispatcher.dispatch(
                AdDispatcher.dispatcher,
                owner,
                StringDecryptor.decrypt(""),
                null,
                true,
                true,
                0,
                config,
                36,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showSignInAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showTaskAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showWheelAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * ViewGroup overload of showGameAd; it uses the container pattern, while the Activity overload
     * uses false and 52.
     */
    @Override
    public void showGameAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Container overload of showVideoAd; it sends false and 48, while the Activity version sends
     * true and 36.
     */
    @Override
    public void showVideoAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showChestAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showScratchAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showStepAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * ViewGroup overload of showNewsAd; a null container here still resolves to this overload only
     * when its static type is ViewGroup.
     */
    @Override
    public void showNewsAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * Plain container pattern with false and 48.
     */
    @Override
    public void showPartnerAd(ViewGroup container, Config config) {
        AdDispatcher dispatcher123 = AdDispatcher.dispatcher;
        Context context = container != null ? container.getContext() : null;
        AdDispatcher.dispatch(
                dispatcher123,
                context instanceof Activity ? (Activity) context : null,
                StringDecryptor.decrypt(""),
                container,
                true,
                false,
                0,
                config,
                48,
                null
        );
    }

    /**
     * A close callback sent through perform with its own key.
     */
    @Override
    public void onVideoClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void onGameClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void onScratchClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void onStepClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void onChestClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void onWheelClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void onNewsClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void onSignInClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * One-shot perform.
     */
    @Override
    public void onTaskClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }

    /**
     * Last close callback; like the others, it only forwards its key through perform.
     */
    @Override
    public void onPartnerClosed() {
        AdDispatcher.dispatcher.perform(StringDecryptor.decrypt(""));
    }
}
