/*
 * Stand-in for the WeChat OpenSDK's SendAuth (com.tencent.mm.opensdk:wechat-sdk-android): the
 * sign-in request and its answer, whose code the app hands to its server.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    /** A sign-in request: the permission asked for and a value WeChat hands back unchanged. */
    public static final class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return Resp.TYPE;
        }
    }

    public static final class Resp extends BaseResp {
        /** The command type of a sign-in answer. */
        public static final int TYPE = 1;

        public String code;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("_wxapi_sendauth_resp_token");
        }
    }
}
