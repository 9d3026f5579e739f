/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * options for the Pangle network; kept, not used by the stand-in. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2;

public final class GMPangleOption {
    private GMPangleOption() {
    }

    public static final class Builder {
        public Builder setIsPaid(boolean paid) {
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... types) {
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            return this;
        }

        public Builder setNeedClearTaskReset(String... activities) {
            return this;
        }

        public Builder setKeywords(String keywords) {
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
