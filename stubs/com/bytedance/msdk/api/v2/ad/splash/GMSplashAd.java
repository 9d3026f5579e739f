/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * a splash ad: shown into the app's container as a placeholder with a
 * "Skip" button; a click on it is an ad click, and it is dismissed after DISPLAY_MILLIS. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends StandInAd {
    public static final long DISPLAY_MILLIS = 5000L;

    private GMSplashAdListener listener;
    private FrameLayout view;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMNetworkRequestInfo networkRequestInfo, GMSplashAdLoadCallback callback) {
        answer(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        if (!isReady() || container == null) {
            if (listener != null) {
                listener.onAdShowFail(new AdError(AdError.ERROR_CODE_NO_AD, "not ready"));
            }
            return;
        }
        view = new FrameLayout(container.getContext());
        TextView ad = placeholder(container.getContext(), "Ad", Color.rgb(0x1E, 0x5A, 0xA8));
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = placeholder(container.getContext(), "Skip", Color.DKGRAY);
        skip.setOnClickListener(v -> close(true));
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        ready = false;
        if (listener != null) {
            listener.onAdShow();
        }
        later(DISPLAY_MILLIS, () -> close(false));
    }

    private void close(boolean skipped) {
        if (view == null) {
            return;
        }
        detach(view);
        view = null;
        if (listener != null) {
            if (skipped) {
                listener.onAdSkip();
            } else {
                listener.onAdDismiss();
            }
        }
    }

    @Override
    public void destroy() {
        detach(view);
        view = null;
        listener = null;
        super.destroy();
    }
}
