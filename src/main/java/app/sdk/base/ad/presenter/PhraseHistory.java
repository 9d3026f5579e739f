/*
 * Wraps a mediation SDK splash ad in the BaseRewardAd lifecycle. show() checks its inputs, then
 * either shows an ad that is already ready or starts one load through a SplashAdLoader it builds
 * on first use. The loader's callbacks log load, show, click and close events and notify the
 * reporter's listener. loadAd stamps a start time and a per-load request id that every later event
 * reuses, so all elapsed times count from that call. reportAndRelease runs on dismiss or skip: it
 * logs a final event, calls onClose, then destroys and clears the loader so the next show() builds
 * a new one.
 */
package app.sdk.base.ad.presenter;

import ad.splash.presenter.BaseRewardAd;

import org.bun.mittmdid.help.MiitHelper;

public final class PhraseHistory extends BaseRewardAd {
    /**
     * Built lazily in show() and reused across loads; reportAndRelease destroys it and sets it to
     * null, while releaseContainer destroys it but leaves the field set.
     */
    public ads.loaders.SplashAdLoader adLoader;
    /**
     * Tag value given to loadAd; it is passed through TextSelector for every logged event.
     */
    public String placementId2;
    public String sceneId;
    /**
     * Wall-clock millis set by loadAd; each event subtracts it from the current time to report
     * elapsed time.
     */
    public long loadStartTime;
    /**
     * Hash set once per loadAd call so that load, show, click and close events of one request
     * share an id; it is null if hashing threw.
     */
    public String requestId;

    /**
     * Runs the base release first, then destroys any loader.
     */
    @Override
    public void releaseContainer() {
        super.releaseContainer();
        ads.loaders.SplashAdLoader loader = adLoader;
        if (loader != null) {
            loader.destroy();
        }
    }

    /**
     * Shows the loader's ad in the container if it is ready and logs the impression; mustShow is
     * true when called straight from show() and false when called from the load-success callback.
     */
    public void showSplash(boolean mustShow) {
        // Nothing is shown or logged while the ad is not visible, so a load finishing in the
        // background does not display.
        if (!isVisible()) return;

        ads.loaders.SplashAdLoader loader = adLoader;
        com.bytedance.msdk.api.v2.ad.splash.GMSplashAd ad = loader != null ? loader.getSplashAd() : null;

        // A missing loader, a missing ad or an ad that is not ready all fall to the else branch,
        // which logs one detailed event instead.
        if (ad != null && ad.isReady()) {
            // Unless the stored flag is set, an ad from the given network is not shown
            if (!app.kv.store.MmkvStore.getBoolean(app.bootstrap.StringDecryptor.decrypt(""))) {
                com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfoForSkip = ad.getShowEcpm();
                String adnNameForSkip = ecpmInfoForSkip != null ? ecpmInfoForSkip.getAdnName() : null;
                if (kotlin.jvm.internal.Intrinsics.areEqual(adnNameForSkip, app.bootstrap.StringDecryptor.decrypt(""))) {
                    return;
                }
            }

            // Showing happens before logging, so loadTime includes the time taken by showAd.
            ad.showAd(getContainer());

            // Elapsed time since loadAd, in millis; for example, a start at 1000 and a show at
            // 3500 give 2500.
            long loadTime = System.currentTimeMillis() - loadStartTime;

            // The ad is re-read from the field, so if adLoader is null here the bidding type is
            // null and biddingType becomes 0.
            ads.loaders.SplashAdLoader loader2 = adLoader;
            com.bytedance.msdk.api.v2.ad.splash.GMSplashAd ad2 = loader2 != null ? loader2.getSplashAd() : null;
            com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo = ad2 != null ? ad2.getShowEcpm() : null;
            Integer reqBiddingType = ecpmInfo != null ? ecpmInfo.getReqBiddingType() : null;
            String adId = requestId;
            String slotId = sceneId;
            String slot = app.util.core.TextSelector.selectText(placementId2, false, 2, null);
            com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo2 = ad.getShowEcpm();
            String thirdId = ecpmInfo2 != null ? ecpmInfo2.getAdNetworkRitId() : null;
            com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo3 = ad.getShowEcpm();
            String platform = resolveKey(ecpmInfo3 != null ? ecpmInfo3.getAdnName() : null, 1);
            Integer platformType = toPlatformType(1);
            String version = platformType != null ? platformType.toString() : null;
            String deviceId = MiitHelper.getOAID();
            String eventName = app.bootstrap.StringDecryptor.decrypt(mustShow ? "" : "");
            com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo4 = ad.getShowEcpm();
            // ecpm stays null when there is no ecpm info, no pre-ecpm string, or a string that
            // parseEcpm cannot read.
            Double ecpm = null;
            if (ecpmInfo4 != null) {
                String preEcpm = ecpmInfo4.getPreEcpm();
                if (preEcpm != null) ecpm = parseEcpm(preEcpm);
            }
            // Bidding types 1 and 2 both map to biddingType 1; null or any other value maps to 0.
            // For example, 2 gives 1 and 0 gives 0.
            boolean isBid = (reqBiddingType != null && reqBiddingType == 1) || (reqBiddingType != null && reqBiddingType == 2);
            Integer biddingType = isBid ? 1 : 0;

            app.analytics.events.EventLogger.logMediumEvent$default(adId, slotId, slot,
                    Long.valueOf(loadTime), thirdId, platform, version, eventName,
                    null, deviceId, ecpm, biddingType, 256, null);
        } else {
            app.analytics.events.CacheInfo.logDetailedEvent$default(app.bootstrap.StringDecryptor.decrypt(""),
                    null, null, null, null, null, null, null, null, null, null, 2046, null);
        }
    }

    /**
     * True only when a loader exists, holds an ad and that ad reports ready.
     */
    @Override
    public boolean isAdReady() {
        ads.loaders.SplashAdLoader loader = adLoader;
        com.bytedance.msdk.api.v2.ad.splash.GMSplashAd ad = loader != null ? loader.getSplashAd() : null;
        return ad != null && ad.isReady();
    }

    /**
     * Logs the closing event, tells the listener through onClose, then destroys and clears the
     * loader. It is called from both onAdDismiss and onAdSkip.
     */
    public final void reportAndRelease() {
        ads.loaders.SplashAdLoader loader = adLoader;
        // The ad and its ecpm info are read before the loader is destroyed, so the log and onClose
        // carry the values of the ad that was showing.
        com.bytedance.msdk.api.v2.ad.splash.GMSplashAd ad = loader != null ? loader.getSplashAd() : null;

        long loadTime = System.currentTimeMillis() - loadStartTime;

        com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfoRelease3 = ad != null ? ad.getShowEcpm() : null;
        String preEcpmStr = ecpmInfoRelease3 != null ? ecpmInfoRelease3.getPreEcpm() : null;
        com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfoRelease2 = ad != null ? ad.getShowEcpm() : null;
        String adId = ecpmInfoRelease2 != null ? ecpmInfoRelease2.getAdNetworkRitId() : null;
        com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfoRelease = ad != null ? ad.getShowEcpm() : null;
        Integer reqBiddingType = ecpmInfoRelease != null ? ecpmInfoRelease.getReqBiddingType() : null;
        String adIdVal = requestId;
        String adType = sceneId;
        String adUnitId = app.util.core.TextSelector.selectText(placementId2, false, 2, null);
        com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfoReport = ad != null ? ad.getShowEcpm() : null;
        String thirdAdId = resolveKey(ecpmInfoReport != null ? ecpmInfoReport.getAdnName() : null, 1);
        Integer platformType = toPlatformType(1);
        String version = platformType != null ? platformType.toString() : null;
        String ver = app.bootstrap.StringDecryptor.decrypt("");
        String deviceId = MiitHelper.getOAID();
        // Reuses the pre-ecpm string read above; null or unparseable text gives a null ecpm.
        Double ecpm = preEcpmStr != null ? parseEcpm(preEcpmStr) : null;
        boolean isBid = (reqBiddingType != null && reqBiddingType == 1) || (reqBiddingType != null && reqBiddingType == 2);
        Integer biddingType = isBid ? 1 : 0;

        app.analytics.events.EventLogger.logEvent$default(adIdVal, adType, adUnitId, Long.valueOf(loadTime),
                adId, thirdAdId, version, ver, null, deviceId, ecpm, biddingType, 256, null);

        ads.report.AdReporter reporter = getListeners();
        if (reporter != null) {
            app.config2.Config listener = reporter.getListener();
            if (listener != null) {
                // Receives the raw pre-ecpm string and the network rit id, not the parsed double.
                listener.onClose(preEcpmStr, adId);
            }
        }

        ads.loaders.SplashAdLoader loader2 = adLoader;
        if (loader2 != null) {
            loader2.destroy();
        }

        // Clearing the field makes the next show() build a new loader. If reportAndRelease runs a
        // second time, it finds no loader and logs with null ad fields.
        adLoader = null;
    }

    /**
     * Starts a new request context: it stores the ids and the start time and builds requestId from
     * a 10-character random string followed by the start millis. For example, random "abcdefghij"
     * and start 12345 are hashed as "abcdefghij12345".
     */
    public final void loadAd(String seed, String placementId) {
        sceneId = placementId;
        this.placementId2 = seed;
        // Must be set before the loader starts, because every callback measures elapsed time from
        // this value.
        loadStartTime = System.currentTimeMillis();
        String preRequestIdStr = app.util.random.RandomStringGenerator.INSTANCE.randomString(10) + loadStartTime;
        String hashedRequestId = null;
        try {
            hashedRequestId = app.util.core.HexDigest.hash(preRequestIdStr);
        } catch (Exception ignored) {
        }
        // A hash failure is swallowed and leaves requestId null for this whole load.
        requestId = hashedRequestId;
    }

    /**
     * Parses an ecpm string to a Double and returns null instead of throwing. For example, "12.5"
     * gives 12.5 and "abc" gives null.
     */
    public final Double parseEcpm(String value) {
        Double result = null;
        try {
            result = Double.parseDouble(value);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Requires a placement id, a container and an activity; if any is null it returns without
     * logging.
     */
    @Override
    public void show() {
        String placementId = getPlacementId();
        if (placementId == null) return;
        if (getContainer() == null) return;
        android.app.Activity activity = getActivity();
        if (activity == null) return;

        ads.loaders.SplashAdLoader loader = adLoader;
        com.bytedance.msdk.api.v2.ad.splash.GMSplashAd ad = loader != null ? loader.getSplashAd() : null;

        // An ad left over from an earlier load is shown at once with mustShow true, and no new
        // load starts.
        if (ad != null && ad.isReady()) {
            showSplash(true);
            return;
        }

        // isLoaded is true while a request is in flight, so a repeated show() does not start a
        // second load.
        if (isLoaded()) return;
        if (isLoadBlocked()) return;
        // The flag is set before the request, and each load callback (success, fail, timeout) sets
        // it back to false.
        setLoaded(true);
        // Resets the start time and request id before the loader is created or reused.
        loadAd(getTag(), placementId);

        // Create or get adLoader
        ads.loaders.SplashAdLoader loader2 = adLoader;
        // The loader and both listeners are created only once per loader lifetime; later show()
        // calls reuse them until reportAndRelease clears the field.
        if (loader2 == null) {
            loader2 = new ads.loaders.SplashAdLoader(activity, false, new com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadSuccess() {
                    // Cleared first, so a show() triggered from inside this callback can start a
                    // new load if needed.
                    setLoaded(false);
                    long loadTime = System.currentTimeMillis() - loadStartTime;
                    app.analytics.events.CacheInfo.logDetailedEvent$default(app.bootstrap.StringDecryptor.decrypt(""),
                            app.util.core.TextSelector.selectText(placementId2, false, 2, null),
                            null, null, null, null, null, null, null, null, null, 2044, null);
                    app.analytics.events.EventLogger.logShortEvent$default(requestId, sceneId,
                            app.util.core.TextSelector.selectText(placementId2, false, 2, null),
                            Long.valueOf(loadTime), app.bootstrap.StringDecryptor.decrypt(""),
                            null, MiitHelper.getOAID(), app.bootstrap.StringDecryptor.decrypt(""), null, null, 800, null);

                    ads.report.AdReporter adReporterLoad = getListeners();
                    if (adReporterLoad != null) {
                        app.config2.Config listenerLoad = adReporterLoad.getListener();
                        if (listenerLoad != null) {
                            // The listener is refreshed before the ad is shown.
                            listenerLoad.refresh();
                        }
                    }
                    // The same check is made inside showSplash; here it only decides whether to
                    // call it, with mustShow false.
                    if (isVisible()) {
                        showSplash(false);
                    }
                }

                @Override
                public void onSplashAdLoadFail(com.bytedance.msdk.api.AdError adError) {
                    // Failure also ends the in-flight state, so the next show() may retry.
                    setLoaded(false);
                    long loadTime = System.currentTimeMillis() - loadStartTime;
                    app.analytics.events.CacheInfo.logDetailedEvent$default(app.bootstrap.StringDecryptor.decrypt(""),
                            app.util.core.TextSelector.selectText(placementId2, false, 2, null),
                            null, null, null, null, null, null, null, null, null, 2044, null);

                    // The numeric SDK error code is logged as text in the slot that the success
                    // path fills with a fixed value.
                    String errorCode = Integer.valueOf(adError.code).toString();
                    app.analytics.events.EventLogger.logShortEvent$default(requestId, sceneId,
                            app.util.core.TextSelector.selectText(placementId2, false, 2, null),
                            Long.valueOf(loadTime),
                            errorCode != null ? errorCode : app.bootstrap.StringDecryptor.decrypt(""),
                            null, MiitHelper.getOAID(), app.bootstrap.StringDecryptor.decrypt(""), null, null, 800, null);

                    ads.report.AdReporter adReporterFail = getListeners();
                    if (adReporterFail != null) {
                        app.config2.Config listenerFail = adReporterFail.getListener();
                        if (listenerFail != null) {
                            // On failure the listener gets load(), not refresh().
                            listenerFail.load();
                        }
                    }
                }

                @Override
                public void onAdLoadTimeout() {
                    // A timeout only clears the loaded flag and logs one detailed event; it
                    // neither notifies the listener nor logs the short event.
                    setLoaded(false);
                    app.analytics.events.CacheInfo.logDetailedEvent$default(app.bootstrap.StringDecryptor.decrypt(""),
                            app.util.core.TextSelector.selectText(placementId2, false, 2, null),
                            null, null, null, null, null, null, null, null, null, 2044, null);
                }
            }, new com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener() {
                @Override
                public void onAdShow() {
                    // The ad is read through the field, so the impression data comes from whatever
                    // ad the loader holds now.
                    ads.loaders.SplashAdLoader loader = adLoader;
                    com.bytedance.msdk.api.v2.ad.splash.GMSplashAd ad = loader != null ? loader.getSplashAd() : null;
                    long loadTime = System.currentTimeMillis() - loadStartTime;
                    com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo = ad != null ? ad.getShowEcpm() : null;
                    Integer reqBiddingType = ecpmInfo != null ? ecpmInfo.getReqBiddingType() : null;
                    String adId = requestId;
                    String slotId = sceneId;
                    String slot = app.util.core.TextSelector.selectText(placementId2, false, 2, null);
                    com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo2 = ad != null ? ad.getShowEcpm() : null;
                    String thirdId = ecpmInfo2 != null ? ecpmInfo2.getAdNetworkRitId() : null;
                    com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo3 = ad != null ? ad.getShowEcpm() : null;
                    String platform = resolveKey(ecpmInfo3 != null ? ecpmInfo3.getAdnName() : null, 1);
                    Integer platformType = toPlatformType(1);
                    String version = platformType != null ? platformType.toString() : null;
                    String ver = app.bootstrap.StringDecryptor.decrypt("");
                    String deviceId = MiitHelper.getOAID();
                    String eventType = null;
                    String stage = null;
                    String bucket = null;
                    com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo4 = ad != null ? ad.getShowEcpm() : null;
                    Double ecpm = null;
                    if (ecpmInfo4 != null) {
                        String preEcpm = ecpmInfo4.getPreEcpm();
                        if (preEcpm != null) ecpm = parseEcpm(preEcpm);
                    }
                    // Same mapping as in showSplash: bidding types 1 or 2 become 1, and anything
                    // else, including null, becomes 0.
                    boolean isBid = (reqBiddingType != null && reqBiddingType == 1) || (reqBiddingType != null && reqBiddingType == 2);
                    Integer biddingType = isBid ? 1 : 0;

                    app.analytics.events.EventLogger.logExtendedEvent$default(adId, slotId, slot,
                            Long.valueOf(loadTime), thirdId, platform, version, ver,
                            null, deviceId, eventType, stage, bucket, ecpm, biddingType, 7424, null);

                    ads.report.AdReporter adReporterShow = getListeners();
                    if (adReporterShow != null) {
                        app.config2.Config listenerShow = adReporterShow.getListener();
                        if (listenerShow != null) {
                            // After the impression is logged, the listener is told through
                            // clear().
                            listenerShow.clear();
                        }
                    }
                }

                @Override
                public void onAdShowFail(com.bytedance.msdk.api.AdError adError) {
                    // A show failure only notifies the listener through save(); it logs nothing
                    // and does not release the loader.
                    ads.report.AdReporter adReporterShowFail = getListeners();
                    if (adReporterShowFail != null) {
                        app.config2.Config listenerShowFail = adReporterShowFail.getListener();
                        if (listenerShowFail != null) {
                            listenerShowFail.save();
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    // The click event is built the same way as the impression event, but it goes
                    // through logLongEvent and ends with onClick.
                    ads.loaders.SplashAdLoader loader = adLoader;
                    com.bytedance.msdk.api.v2.ad.splash.GMSplashAd ad = loader != null ? loader.getSplashAd() : null;
                    long loadTime = System.currentTimeMillis() - loadStartTime;
                    com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo = ad != null ? ad.getShowEcpm() : null;
                    Integer reqBiddingType = ecpmInfo != null ? ecpmInfo.getReqBiddingType() : null;
                    String adId = requestId;
                    String slotId = sceneId;
                    String slot = app.util.core.TextSelector.selectText(placementId2, false, 2, null);
                    com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo2 = ad != null ? ad.getShowEcpm() : null;
                    String thirdId = ecpmInfo2 != null ? ecpmInfo2.getAdNetworkRitId() : null;
                    com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo3 = ad != null ? ad.getShowEcpm() : null;
                    String platform = resolveKey(ecpmInfo3 != null ? ecpmInfo3.getAdnName() : null, 1);
                    Integer platformType = toPlatformType(1);
                    String version = platformType != null ? platformType.toString() : null;
                    String ver = app.bootstrap.StringDecryptor.decrypt("");
                    String deviceId = MiitHelper.getOAID();
                    String msgId = null;
                    String body = null;
                    String planId = null;
                    com.bytedance.msdk.api.GMAdEcpmInfo ecpmInfo4 = ad != null ? ad.getShowEcpm() : null;
                    Double ecpm = null;
                    if (ecpmInfo4 != null) {
                        String preEcpm = ecpmInfo4.getPreEcpm();
                        if (preEcpm != null) ecpm = parseEcpm(preEcpm);
                    }
                    boolean isBid = (reqBiddingType != null && reqBiddingType == 1) || (reqBiddingType != null && reqBiddingType == 2);
                    Integer biddingType = isBid ? 1 : 0;

                    app.analytics.events.EventLogger.logLongEvent$default(adId, slotId, slot,
                            Long.valueOf(loadTime), thirdId, platform, version, ver,
                            null, deviceId, msgId, body, planId, ecpm, biddingType, 7424, null);

                    ads.report.AdReporter adReporterClick = getListeners();
                    if (adReporterClick != null) {
                        app.config2.Config listenerClick = adReporterClick.getListener();
                        if (listenerClick != null) {
                            listenerClick.onClick();
                        }
                    }
                }

                @Override
                public void onAdDismiss() {
                    // Dismiss and skip both end the session through the same report-and-release
                    // path.
                    reportAndRelease();
                }

                @Override
                public void onAdSkip() {
                    reportAndRelease();
                }
            });
            // The loader is stored before loadWhenReady so that callbacks, which read adLoader,
            // find it.
            adLoader = loader2;
        }

        // Runs on every path that reaches here, whether the loader is new or reused.
        loader2.loadWhenReady(placementId);
        // Logged right after the request is issued, separately from the matching log in each load
        // callback.
        app.analytics.events.CacheInfo.logDetailedEvent$default(app.bootstrap.StringDecryptor.decrypt(""),
                app.util.core.TextSelector.selectText(placementId2, false, 2, null),
                null, null, null, null, null, null, null, null, null, 2044, null);
    }
}
