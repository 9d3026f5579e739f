/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * a native (feed) request. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotNative {
    private final int adCount;

    private GMAdSlotNative(Builder builder) {
        this.adCount = builder.adCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public static final class Builder {
        private int adCount = 1;

        public Builder setGMAdSlotBaiduOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setAdmobNativeAdOptions(com.bytedance.msdk.api.v2.slot.paltform.GMAdmobNativeAdOptions options) {
            return this;
        }

        public Builder setAdStyleType(int styleType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
