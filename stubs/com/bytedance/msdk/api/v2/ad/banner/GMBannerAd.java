/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * a banner: a placeholder view that reports its showing once it is attached
 * to a window; a click on it is an ad click, a long click closes it. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends StandInAd {
    private GMBannerAdListener listener;
    private TextView view;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void setNativeToBannerListener(GMNativeToBannerListener listener) {
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        answer(callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    /** The banner's view, once loaded; null before. */
    public View getBannerView() {
        if (!isReady()) {
            return null;
        }
        if (view == null) {
            view = placeholder(activity, "Ad", Color.rgb(0x2E, 0x7D, 0x32));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            view.setOnLongClickListener(v -> {
                detach(view);
                if (listener != null) {
                    listener.onAdClosed();
                }
                return true;
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    @Override
    public void destroy() {
        detach(view);
        view = null;
        listener = null;
        super.destroy();
    }
}
