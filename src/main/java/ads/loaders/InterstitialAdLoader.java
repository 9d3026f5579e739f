/*
 * Loads a mediated interstitial ad for a slot, waiting for the mediation SDK's configuration if it
 * has not yet loaded. loadWhenReady stores the slot id and then either requests the ad immediately
 * or registers configCallback, which requests with the stored id once configLoad fires. Each
 * request creates a new GMInterstitialAd that getInterstitialAd returns. destroy releases it and
 * unregisters the callback.
 */
package ads.loaders;

import app.bootstrap.StringDecryptor;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class InterstitialAdLoader {

    private final static String TAG = StringDecryptor.decrypt("MVQVBxUZ") + InterstitialAdLoader.class.getSimpleName();
    private Activity activity;
    private String slotId;
    private GMInterstitialAdLoadCallback loadCallback;
    private GMInterstitialAd interstitialAd;

    public InterstitialAdLoader(Activity activity, GMInterstitialAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    public GMInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    private void requestInterstitialAd(String id) {
        // The field is overwritten on each request, so the getter always returns the latest
        // instance.
        interstitialAd = new GMInterstitialAd(activity, id);

        // The slot uses a 600 by 600 image size and volume 0.5, along with the default network
        // options from GMAdOptionUtil.
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setBidNotify(true)
                .build();
        interstitialAd.loadAd(adSlot, loadCallback);
    }

    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        activity = null;
        loadCallback = null;
        // After this call, a config load that arrives later no longer reaches configCallback.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // This reads the slotId field, so it uses the id from the last loadWhenReady call.
            requestInterstitialAd(slotId);
        }
    };

    public void loadWhenReady(String slotId) {
        // The id is saved before the branch so the deferred path can find it.
        this.slotId = slotId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            requestInterstitialAd(slotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }
}
