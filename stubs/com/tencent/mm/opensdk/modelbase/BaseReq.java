/*
 * Stand-in for the WeChat OpenSDK's BaseReq (com.tencent.mm.opensdk:wechat-sdk-android): a request
 * from WeChat to the app. Only its type is used.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
