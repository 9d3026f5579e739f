/*
 * Loads a mediated full-screen interstitial ad for a slot once the mediation SDK's configuration
 * is available. loadWhenReady saves the slot id and then either requests the ad immediately or
 * registers configCallback, which makes the request with the saved id when configLoad fires. Each
 * request stores a fresh GMInterstitialFullAd in the field that getInterstitialFullAd returns.
 * destroy releases that ad, drops the activity and callback, and unregisters the callback.
 */
package ads.loaders;

import app.bootstrap.StringDecryptor;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.HashMap;
import java.util.Map;

import org.bun.mittmdid.help.MiitHelper;

public class FullScreenInterstitialAdLoader {

    final static private String TAG = StringDecryptor.decrypt("");
    private Activity activity;
    private String slotId;
    private GMInterstitialFullAdLoadCallback loadCallback;
    private GMInterstitialFullAd interstitialFullAd;

    public FullScreenInterstitialAdLoader(Activity activity, GMInterstitialFullAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    public GMInterstitialFullAd getInterstitialFullAd() {
        return interstitialFullAd;
    }

    public void loadWhenReady(String slotId) {
        // The id is stored before the check because configCallback reads this field later; the id
        // is not passed to it.
        this.slotId = slotId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            requestInterstitialFullAd(slotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            requestInterstitialFullAd(slotId);
        }
    };

    private void requestInterstitialFullAd(String id) {
        // Each request replaces the field, so getInterstitialFullAd returns the most recently
        // created instance.
        interstitialFullAd = new GMInterstitialFullAd(activity, id);
        // The custom-data map holds a single entry and is attached to the slot through
        // setCustomData.
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // The slot uses a 600 by 600 image size and volume 0.5, takes its user ID from
        // MiitHelper.getOAID(), and passes the constant 2 as orientation.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID(MiitHelper.getOAID())
                .setCustomData(map)
                .setOrientation(2)
                .setBidNotify(true)
                .build();

        // The result arrives asynchronously through loadCallback.
        interstitialFullAd.loadAd(adSlot, loadCallback);
    }

    public void destroy() {
        if (interstitialFullAd != null) {
            interstitialFullAd.destroy();
        }
        activity = null;
        loadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

}
