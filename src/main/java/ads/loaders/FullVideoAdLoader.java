/*
 * Loads a mediated full-screen video ad for a slot and orientation after the mediation SDK's
 * configuration is ready. loadWhenReady records both arguments and then either requests the ad
 * right away or registers configCallback. When configLoad fires, the callback replays the request
 * from those recorded fields. Each request puts a new GMFullVideoAd in the field exposed by
 * getFullVideoAd. destroy frees it and unregisters the callback.
 */
package ads.loaders;

import app.bootstrap.StringDecryptor;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.HashMap;
import java.util.Map;

import org.bun.mittmdid.help.MiitHelper;

public class FullVideoAdLoader {

    final static private String TAG = StringDecryptor.decrypt("") + FullVideoAdLoader.class.getSimpleName();
    private Activity activity;
    private String slotId;
    private int orientation;
    private GMFullVideoAdLoadCallback loadCallback;
    private GMFullVideoAd fullVideoAd;

    public FullVideoAdLoader(Activity activity, GMFullVideoAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    public GMFullVideoAd getFullVideoAd() {
        return fullVideoAd;
    }

    public void loadWhenReady(String slotId, int orientation) {
        // Both values are kept in fields so the deferred request uses exactly the arguments of the
        // last call.
        this.orientation = orientation;
        this.slotId = slotId;

        if (GMMediationAdSdk.configLoadSuccess()) {
            requestFullVideoAd(slotId, orientation);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public void destroy() {
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
        }
        activity = null;
        loadCallback = null;
        // Unregistering keeps a config load that arrives later from starting a new request.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            requestFullVideoAd(slotId, orientation);
        }
    };

    private void requestFullVideoAd(String id, int orientation) {
        // The field is replaced on every request, so only the newest ad is reachable through the
        // getter.
        fullVideoAd = new GMFullVideoAd(activity, id);

        // A one-entry custom-data map is attached to the slot below.
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // The orientation comes straight from the caller; the user ID is taken from
        // MiitHelper.getOAID().
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(MiitHelper.getOAID())
                .setOrientation(orientation)
                .setCustomData(map)
                .setBidNotify(true)
                .build();

        // The outcome is delivered asynchronously to loadCallback.
        fullVideoAd.loadAd(adSlot, loadCallback);
    }

}
