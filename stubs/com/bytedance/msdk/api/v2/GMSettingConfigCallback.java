/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * told when the SDK has its configuration. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
