/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * an interstitial request. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotInterstitial {

    private GMAdSlotInterstitial(Builder builder) {
    }

    public static final class Builder {

        public Builder setGMAdSlotBaiduOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial(this);
        }
    }
}
