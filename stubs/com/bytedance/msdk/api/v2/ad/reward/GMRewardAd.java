/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * a rewarded video: shown over the activity as a placeholder that plays for
 * VIDEO_MILLIS, then completes and grants its reward; a click on it closes it once it has ended
 * (before that, a click is an ad click). Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.Map;

public class GMRewardAd extends StandInAd {
    public static final long VIDEO_MILLIS = 5000L;

    private GMRewardedAdListener listener;
    private TextView view;
    private boolean ended;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        answer(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        if (!isReady() || activity == null) {
            return;
        }
        ready = false;
        view = placeholder(activity, "Ad", Color.rgb(0xB0, 0x3A, 0x2E));
        view.setOnClickListener(v -> {
            if (!ended) {
                if (listener != null) {
                    listener.onRewardClick();
                }
                return;
            }
            detach(view);
            view = null;
            if (listener != null) {
                listener.onRewardedAdClosed();
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) {
            listener.onRewardedAdShow();
        }
        later(VIDEO_MILLIS, () -> {
            ended = true;
            if (view != null) {
                view.setText("Close");
            }
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(new Reward());
            }
        });
    }

    @Override
    public void destroy() {
        detach(view);
        view = null;
        listener = null;
        super.destroy();
    }

    /** The reward for watching to the end: granted, one unit. */
    private static final class Reward implements RewardItem {
        @Override
        public boolean rewardVerify() {
            return true;
        }

        @Override
        public float getAmount() {
            return 1f;
        }

        @Override
        public String getRewardName() {
            return "reward";
        }

        @Override
        public Map<String, Object> getCustomData() {
            return Collections.emptyMap();
        }
    }
}
