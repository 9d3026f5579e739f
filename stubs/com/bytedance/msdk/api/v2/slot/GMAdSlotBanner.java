/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * a banner request. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotBanner {

    private GMAdSlotBanner(Builder builder) {
    }

    public static final class Builder {

        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setAdmobNativeAdOptions(com.bytedance.msdk.api.v2.slot.paltform.GMAdmobNativeAdOptions options) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(this);
        }
    }
}
