/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * native-ad options for the AdMob network; kept, not used by the stand-in. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.slot.paltform;

public final class GMAdmobNativeAdOptions {
}
