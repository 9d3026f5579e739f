/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * one native ad, rendered as a placeholder view that reports its showing once
 * it is attached to a window; a click on it is an ad click. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.StandInAd;

public class GMNativeAd extends StandInAd {
    private GMNativeExpressAdListener listener;
    private TextView view;

    GMNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        ready = true;
        filled = true;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (!isReady()) {
            return;
        }
        view = placeholder(activity, "Ad", Color.rgb(0x6A, 0x1B, 0x9A));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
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
        if (listener != null) {
            listener.onRenderSuccess(-1, -2);
        }
    }

    /** The rendered view; null before render(). */
    public View getExpressView() {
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
