/*
 * Stand-in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.opensdk:wechat-sdk-android).
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import android.content.Intent;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands WeChat's answer carried by the intent to the handler; false when it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** Hands a request (a sign-in) to WeChat; WeChat answers through the app's callback activity. */
    boolean sendReq(BaseReq req);
}
