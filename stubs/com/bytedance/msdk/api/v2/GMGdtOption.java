/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * options for the GDT network; kept, not used by the stand-in. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2;

public final class GMGdtOption {
    private GMGdtOption() {
    }

    public static final class Builder {
        public Builder setWxInstalled(boolean installed) {
            return this;
        }

        public Builder setOpensdkVer(String version) {
            return this;
        }

        public Builder setSupportH265(boolean support) {
            return this;
        }

        public Builder setSupportSplashZoomout(boolean support) {
            return this;
        }

        public GMGdtOption build() {
            return new GMGdtOption();
        }
    }
}
