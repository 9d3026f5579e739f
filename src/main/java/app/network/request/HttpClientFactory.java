/*
 * Returns a new HttpRequestClient as the Request2 implementation for a context.
 */
package app.network.request;

import android.content.Context;

import app.login.request.Request2;

/**
 * 获取默认的网络请求实现类
 */
public class HttpClientFactory
{
    public static <T> Request2 create(Context context)
    {
        return new HttpRequestClient(context);
    }
}
