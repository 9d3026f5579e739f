/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * a native (feed) request: answers with as many ads as the slot asks for. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends StandInAd {
    private final List<GMNativeAd> ads = new ArrayList<>();

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        answer(() -> {
            for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                ads.add(new GMNativeAd(activity, adUnitId));
            }
            callback.onAdLoaded(new ArrayList<>(ads));
        }, callback::onAdLoadedFail);
    }

    @Override
    public void destroy() {
        for (GMNativeAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
        super.destroy();
    }
}
