/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * what happens to a shown rewarded video. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardClick();

    void onVideoComplete();

    void onRewardVerify(RewardItem rewardItem);

    void onRewardedAdClosed();
}
