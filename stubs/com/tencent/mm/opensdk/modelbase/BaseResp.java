/*
 * Stand-in for the WeChat OpenSDK's BaseResp (com.tencent.mm.opensdk:wechat-sdk-android): an answer
 * WeChat hands back to the app. The sign-in service cannot be reached here; this keeps the members
 * the app reads and reads them from the intent extras WeChat would send.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
    }
}
