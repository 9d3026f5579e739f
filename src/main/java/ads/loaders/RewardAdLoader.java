/*
 * Loads one rewarded video ad through the mediation SDK, waiting for the SDK's configuration when
 * it is not ready yet. requestAd() stores the ad unit ID and orientation, then either loads at
 * once or registers configCallback, whose configLoad() loads later using those stored fields. Load
 * results go to the caller's GMRewardedAdLoadCallback, and the created ad is exposed through
 * getRewardAd(). release() destroys the ad, drops the activity and callback, and unregisters the
 * config callback.
 */
package ads.loaders;

import app.bootstrap.StringDecryptor;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

import org.bun.mittmdid.help.MiitHelper;

//加载广告

public class RewardAdLoader {

    static {
        StringDecryptor.decrypt("");
    }

    public Activity activity;
    public GMRewardedAdLoadCallback loadCallback;
    public GMRewardAd rewardAd;

    public String adId;
    public int orientation;

    public RewardAdLoader(Activity activity, GMRewardedAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    public GMRewardAd getRewardAd() {
        return rewardAd;
    }

    public void requestAd(String adId, int orientation) {
        // Fields are set before branching because configCallback reads them only when the
        // configuration arrives, so a second requestAd before then changes what gets loaded.
        this.orientation = orientation;
        this.adId = adId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(adId, orientation);
        } else {
            //设置config回调
        GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public void release() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        activity = null;
        loadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    /**
     * Each call builds a new GMRewardAd from the stored activity and replaces the rewardAd field
     * that getRewardAd() and release() use.
     */
    public final void loadAd(String adId, int orientation) {
        //创建广告透出实体类
        rewardAd = new GMRewardAd(activity, adId);
        // Seven entries are put; if any keys repeat, HashMap keeps only the last value put for
        // that key.
        Map<String, String> extraObject = new HashMap<>();
        extraObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        extraObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        extraObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        extraObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        extraObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        extraObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        extraObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        // Audio is muted at zero volume, the user ID is the device OAID, SurfaceView is off and
        // bidding result callbacks are enabled.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true) // 静音
                .setVolume(0f) // 音量
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(extraObject)
                .setUserID(MiitHelper.getOAID())
                .setUseSurfaceView(false)
                .setOrientation(orientation)
                .setBidNotify(true)   //是否开启bidding的结果回调
                .build();

        //加载广告
        rewardAd.loadAd(adSlot, loadCallback);
    }

    /**
     * Created while the instance is constructed, so requestAd() and release() register and
     * unregister the same callback object.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(adId, orientation);
        }
    };

}
