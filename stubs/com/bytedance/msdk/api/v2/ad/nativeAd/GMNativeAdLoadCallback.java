/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * the answer to a native (feed) request. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface GMNativeAdLoadCallback {
    void onAdLoaded(List<GMNativeAd> ads);

    void onAdLoadedFail(AdError adError);
}
