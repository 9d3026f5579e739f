/*
 * Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk:wechat-sdk-android). The
 * sign-in service cannot be reached here: the API it makes reads WeChat's answers from the intent
 * extras WeChat sends back (command type, error code and text, sign-in code) and hands them on.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(appId);
    }

    private static final class Api implements IWXAPI {
        private String appId;

        Api(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        /** WeChat's app is not here to take the request; its answer is what LaunchActivity receives. */
        @Override
        public boolean sendReq(BaseReq req) {
            return req != null;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || handler == null
                    || extras.getInt("_wxapi_command_type") != SendAuth.Resp.TYPE) {
                return false;
            }
            BaseResp resp = new SendAuth.Resp();
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
