/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * the app's start configuration. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2;

import org.json.JSONObject;

/**
 * Holds the app's start settings: the built config keeps the builder itself and reads each value
 * from it, so later setter calls still show through, and the Pangle and GDT options stay on the
 * builder with no getter.
 */
public final class GMAdConfig {
    private final Builder builder;

    private GMAdConfig(Builder builder) {
        this.builder = builder;
    }

    public String getAppId() {
        return builder.appId;
    }

    public String getAppName() {
        return builder.appName;
    }

    public GMPrivacyConfig getPrivacyConfig() {
        return builder.privacyConfig;
    }

    public GMConfigUserInfoForSegment getConfigUserInfoForSegment() {
        return builder.userInfo;
    }

    public JSONObject getCustomLocalConfig() {
        return builder.customLocalConfig;
    }

    public static final class Builder {
        private String appId;
        private String appName;
        private GMPrivacyConfig privacyConfig;
        private GMConfigUserInfoForSegment userInfo;
        private GMPangleOption pangleOption;
        private GMGdtOption gdtOption;
        private JSONObject customLocalConfig;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setPangleOption(GMPangleOption pangleOption) {
            this.pangleOption = pangleOption;
            return this;
        }

        public Builder setGdtOption(GMGdtOption gdtOption) {
            this.gdtOption = gdtOption;
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject customLocalConfig) {
            this.customLocalConfig = customLocalConfig;
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
