/*
 * Loads a mediated banner ad for one slot, but only once the mediation SDK reports that its
 * configuration has loaded. loadWhenReady saves the slot id and then either requests the ad at
 * once or registers configCallback. When configLoad fires, that callback goes back into
 * loadWhenReady with the saved id. Each request destroys any earlier GMBannerAd before building a
 * new one with the constructor's listeners, and getBannerAd returns the newest instance. destroy
 * releases the ad and the held references and unregisters the callback.
 */
package ads.loaders;

import app.bootstrap.StringDecryptor;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

public class BannerAdLoader {

    private final static String TAG = StringDecryptor.decrypt("MVQVBxUZ") + BannerAdLoader.class.getSimpleName();
    private Activity activity;
    private String slotId;
    private GMBannerAdListener bannerListener;
    private GMNativeToBannerListener nativeToBannerListener;
    private GMBannerAdLoadCallback loadCallback;
    private GMBannerAd bannerAd;

    public BannerAdLoader(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener bannerListener, GMNativeToBannerListener nativeToBannerListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.bannerListener = bannerListener;
        this.nativeToBannerListener = nativeToBannerListener;
    }

    public GMBannerAd getBannerAd() {
        return bannerAd;
    }

    /**
     * At most one GMBannerAd is held: the previous one is destroyed before the field is
     * overwritten by the new instance.
     */
    private void requestBannerAd(String id) {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new GMBannerAd(activity, id);
        bannerAd.setAdBannerListener(bannerListener);
        bannerAd.setNativeToBannerListener(nativeToBannerListener);

        // The ad-logo box is 40 by 13 dp converted to pixels for this context, for example 80 by
        // 26 px at density 2, pinned to the top-right corner; it takes effect only through the GDT
        // slot option built next.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.dip2px(activity.getApplicationContext(), 40), UIUtils.dip2px(activity.getApplicationContext(), 13), Gravity.RIGHT | Gravity.TOP);
        GMAdSlotGDTOption.Builder gdtOptions = GMAdOptionUtil.getGMAdSlotGDTOption();
        gdtOptions.setNativeAdLogoParams(layoutParams);
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)

                .setImageAdSize(320, 150)
                .setAllowShowCloseBtn(true)
                .setBidNotify(true)
                .setGMAdSlotGDTOption(gdtOptions.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setMuted(true)
                .build();
        // Loading is asynchronous and its outcome goes to loadCallback; both listeners were
        // attached above so they are set before the load starts.
        bannerAd.loadAd(adSlot, loadCallback);
    }


    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        activity = null;
        bannerAd = null;
        loadCallback = null;
        bannerListener = null;
        // Unregistering means a config load that arrives after teardown no longer triggers a
        // request; if no ad was ever created, the null check above skips the ad.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // This routes through loadWhenReady rather than straight to requestBannerAd, so the
            // config check runs again with the slot id saved by the most recent call.
            loadWhenReady(slotId);
        }
    };

    public void loadWhenReady(String slotId) {
        this.slotId = slotId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            requestBannerAd(slotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }
}
