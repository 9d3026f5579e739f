/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, shipped as local AARs, not served by a registry):
 * renders native ads as banners; the stand-in's banners are plain already. Own code, written from the app's callers; only the members the app uses.
 */
package com.bytedance.msdk.api.v2.ad.banner;

public interface GMNativeToBannerListener {
}
