/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * the common part of its ads, which are always filled by one plain network: a
 * request answers on the main thread, and an ad shows as a plain placeholder view saying "Ad". Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

public abstract class StandInAd {
    /** The stand-in network's name and the price (eCPM) it bids for every ad. */
    public static final String NETWORK = "pangle";
    public static final String PRICE = "100.0";

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Activity activity;
    protected final String adUnitId;
    protected boolean ready;
    protected boolean filled;
    protected boolean destroyed;

    protected StandInAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /** The network that filled the ad; null until it is loaded. */
    public GMAdEcpmInfo getShowEcpm() {
        return filled ? new GMAdEcpmInfo(NETWORK, adUnitId, PRICE, 1) : null;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        activity = null;
        MAIN.removeCallbacksAndMessages(this);
    }

    /** Answers a request on the main thread: filled, or an error without an activity to show in. */
    protected final void answer(Runnable filled, Callback failed) {
        MAIN.postAtTime(() -> {
            if (destroyed) {
                return;
            }
            if (activity == null) {
                failed.fail(new AdError(AdError.ERROR_CODE_NO_AD, "no activity"));
                return;
            }
            ready = true;
            this.filled = true;
            filled.run();
        }, this, android.os.SystemClock.uptimeMillis());
    }

    protected final void later(long delayMillis, Runnable action) {
        MAIN.postAtTime(action, this, android.os.SystemClock.uptimeMillis() + delayMillis);
    }

    /** A plain placeholder: a solid block saying "Ad". */
    protected static TextView placeholder(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        return view;
    }

    protected static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected interface Callback {
        void fail(AdError error);
    }
}
