/*
 * Loads one or more mediated native ads for a slot, with a caller-chosen count and style.
 * loadWhenReady records the slot id, count and style type, and then either requests the ads at
 * once or registers configCallback. When configLoad fires, the callback repeats the request from
 * those fields. Each request builds a new GMUnifiedNativeAd. destroy releases it, clears the
 * activity and callback, and unregisters the callback.
 */
package ads.loaders;

import app.bootstrap.StringDecryptor;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

public class NativeAdLoader {

    private final static String TAG = StringDecryptor.decrypt("MVQVBxUZ") + NativeAdLoader.class.getSimpleName();
    private Activity activity;
    private String slotId;
    private int adCount;
    private int styleType;
    private GMNativeAdLoadCallback loadCallback;
    private GMUnifiedNativeAd nativeAd;

    public NativeAdLoader(Activity activity, GMNativeAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * All three arguments are kept in fields because configCallback takes no parameters and must
     * rebuild the same request.
     */
    public void loadWhenReady(String slotId, int adCount, int styleType) {
        this.slotId = slotId;
        this.adCount = adCount;
        this.styleType = styleType;
        if (GMMediationAdSdk.configLoadSuccess()) {
            requestNativeAd(slotId, adCount, styleType);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        activity = null;
        loadCallback = null;
        // The registration is removed so a later config load does not start a request.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            requestNativeAd(slotId, adCount, styleType);
        }
    };

    private void requestNativeAd(String id, int adCount, int styleType) {
        nativeAd = new GMUnifiedNativeAd(activity, id);
        // The ad-logo box is 40 by 13 dp in pixels, for example 80 by 26 px at density 2, at the
        // top-right corner; only the GDT option receives it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.dip2px(activity.getApplicationContext(), 40), UIUtils.dip2px(activity.getApplicationContext(), 13), Gravity.RIGHT | Gravity.TOP);
        GMAdSlotGDTOption.Builder gdtBuilder = GMAdOptionUtil.getGMAdSlotGDTOption();
        gdtBuilder.setNativeAdLogoParams(layoutParams);
        // The image width is the screen width in dp, truncated to int before 80 is subtracted, for
        // example 392.7 dp gives 392 - 80 = 312; the height is passed as 0.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gdtBuilder.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(styleType)
                .setImageAdSize((int) UIUtils.getScreenWidthDp(activity.getApplicationContext()) - 80, 0)
                .setAdCount(adCount)
                .setBidNotify(true)
                .build();

        // The loaded ads, up to the requested count, arrive asynchronously through loadCallback.
        nativeAd.loadAd(adSlot, loadCallback);
    }
}
