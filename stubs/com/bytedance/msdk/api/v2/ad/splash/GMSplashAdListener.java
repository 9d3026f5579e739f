/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * what happens to a shown splash ad. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdClicked();

    void onAdDismiss();

    void onAdSkip();
}
