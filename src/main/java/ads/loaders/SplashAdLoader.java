/*
 * Loads a mediated splash ad for a slot once the mediation SDK's configuration is ready, and logs
 * analytics events along the way. loadWhenReady saves the slot id and then either requests the ad
 * immediately or registers configCallback, which requests with the saved id when configLoad fires.
 * Each request attaches the splash listener to a new GMSplashAd and loads a full-screen slot.
 * destroy frees the ad, drops the held references and unregisters the callback.
 */
package ads.loaders;

import app.analytics.events.CacheInfo;
import app.bootstrap.StringDecryptor;

import android.app.Activity;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class SplashAdLoader {

    private final static String TAG = StringDecryptor.decrypt("") + SplashAdLoader.class.getSimpleName();
    private Activity activity;
    /**
     * This is set only by the constructor and copied into every splash slot through
     * setForceLoadBottom.
     */
    private boolean forceLoadBottom = false;
    private String slotId;
    private GMSplashAdListener splashListener;
    private GMSplashAdLoadCallback loadCallback;
    private GMSplashAd splashAd;

    public SplashAdLoader(Activity activity, boolean forceLoadBottom, GMSplashAdLoadCallback loadCallback, GMSplashAdListener splashListener) {
        this.activity = activity;
        this.forceLoadBottom = forceLoadBottom;
        this.loadCallback = loadCallback;
        this.splashListener = splashListener;
    }

    public GMSplashAd getSplashAd() {
        return splashAd;
    }

    public void loadWhenReady(String slotId) {
        this.slotId = slotId;

        if (GMMediationAdSdk.configLoadSuccess()) {
            // CacheInfo.logSimpleEvent records an event on the immediate path, on the deferred
            // path, and again when configLoad later fires.
            CacheInfo.logSimpleEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            requestSplashAd(slotId);
        } else {
            CacheInfo.logSimpleEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            CacheInfo.logSimpleEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            requestSplashAd(slotId);
        }
    };

    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
        activity = null;
        loadCallback = null;
        splashListener = null;
        // Unregistering keeps configCallback from logging or requesting after teardown.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    private void requestSplashAd(String id) {
        // The listener is attached before loadAd so it is in place for any events the ad later
        // reports.
        splashAd = new GMSplashAd(activity, id);
        splashAd.setAdSplashListener(splashListener);
        // The image size is this activity's full screen width and height from UIUtils; the timeout
        // value 15000 and the button and download types of 1 are passed as given.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setTimeOut(15000).setSplashButtonType(1)
                .setDownloadType(1)
                .setForceLoadBottom(forceLoadBottom)
                .setBidNotify(true)

                .setSplashShakeButton(true)
                .build();
        // The middle argument is passed as null; the load outcome goes to loadCallback.
        splashAd.loadAd(adSlot, null, loadCallback);
    }
}
