/*
 * Delivers an OkHttp call's outcome to the current request's Callback2 on the main thread, inline
 * when already there and otherwise through a main-looper Handler that runs FailureRunnable or
 * SuccessRunnable. On a response it resets the retry counter, decodes the body and, if the spec
 * has a Fetcher, turns the text into the result. Both paths then report the URL to the SDK
 * fetcher, when one is set, with code 67244149.
 */
package app.network.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.Charset;

import app.bootstrap.StringDecryptor;
import app.login.account.SdkCore;
import app.login.request.Callback2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于OkHttp {@link Response} 回调
 */
public class ResponseCallback implements Callback
{
    public final HttpRequestClient requestClient;
    /**
     * Decoded body kept so SuccessRunnable can read it later on the main thread.
     */
    public String body;

    public ResponseCallback(final HttpRequestClient requestClient)
    {
        this.requestClient = requestClient;
        body = null;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {//主线程
            if (null != requestClient.currentRequest.callback)
            {
                requestClient.currentRequest.callback.onFailure(-4113, e.getMessage());
                requestClient.currentRequest.callback.onFinish();
            }
        }
        else
        {//子线程
            // The Handler is created once per client and reused by later failures and successes
            // alike.
            if (null == requestClient.mainHandler)
            {
                requestClient.mainHandler = new Handler(Looper.getMainLooper());
            }
            requestClient.mainHandler.post(new FailureRunnable(this, e));
        }

        if (null != SdkCore.getFetcher())
        {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""), requestClient.currentRequest.url);
            // On failure the exception message fills the second field.
            bundle.putString(StringDecryptor.decrypt(""), e.getMessage());
            SdkCore.getFetcher().onResult(67244149, bundle);
        }
    }

    @Override
    public void onResponse(Call call, Response response)
    {
        // Any response, whatever its status, reopens the interceptor's one-retry window.
        requestClient.retryCount.set(0);

        ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody.contentType();
        Charset responseCharset = HttpRequestClient.getCharset(requestClient);

        Charset charset = responseCharset;

        // If charset throws while resolving the Content-Type value, the exception is ignored and
        // the client's charset stays.
        if (null != mediaType)
        {
            try
            {
                charset = mediaType.charset(HttpRequestClient.getCharset(requestClient));
            }
            catch (Exception e)
            {
                //ignore
            }
        }

        try
        {
            // A read or decoding failure is handed to onFailure as an IOException, so no success
            // is delivered.
            body = new String(responseBody.bytes(), charset.name());
        }
        catch (Exception e)
        {
            onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
            return;
        }

        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {//主线程
            Callback2 callback = requestClient.currentRequest.callback;

            if (null != callback)
            {
                try
                {
                    // Without a Fetcher the raw string is the result; an ApiException from fetch
                    // becomes onFailure with its code, and onFinish follows either way.
                    Object results = requestClient.currentRequest.bodyParser == null ? body : requestClient.currentRequest.bodyParser.fetch(false, body);
                    callback.onSuccess(results);
                }
                catch (ApiException e)
                {
                    requestClient.currentRequest.callback.onFailure(e.getCode(), e.getMessage());
                }
                requestClient.currentRequest.callback.onFinish();
            }
        }
        else
        {//子线程
            if (null == requestClient.mainHandler)
            {
                requestClient.mainHandler = new Handler(Looper.getMainLooper());
            }
            // The runnable reads body and currentRequest when it runs, not when posted.
            requestClient.mainHandler.post(new SuccessRunnable(this));
        }

        if (null != SdkCore.getFetcher())
        {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""), requestClient.currentRequest.url);
            bundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            SdkCore.getFetcher().onResult(67244149, bundle);
        }

    }
}
