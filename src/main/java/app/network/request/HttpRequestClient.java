/*
 * Sends HTTP requests through OkHttp and routes each outcome to a Callback2. A caller takes a spec
 * from getRequestBuilder, fills it, gets this client back from build and calls execute, which
 * checks connectivity, builds the OkHttp request and enqueues it with a ResponseCallback. An
 * interceptor runs each transformer's apply on the request before sending and its convert on the
 * response afterwards. The interceptor, ResponseCallback and the posted runnables all read
 * currentRequest at the moment they run.
 */
package app.network.request;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.bootstrap.StringDecryptor;
import app.login.account.SdkCore;
import app.login.request.Callback2;
import app.login.request.Fetcher;
import app.login.request.Request2;
import app.login.request.Transformer;
import app.network.probe.NetworkUtils;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求执行类
 */
public class HttpRequestClient extends BaseRequest<RequestBody>
{
    public OkHttpClient client;
    public Context context;
    /**
     * Shared by every client and created by ensureCallMap; keyed by URL path, so a newer call to
     * the same path replaces the older entry.
     */
    public static HashMap<String, WeakReference<Call>> activeCalls;
    public final Charset charset = Charset.forName(StringDecryptor.decrypt(""));
    public Handler mainHandler;
    /**
     * Shared timeout retry counter: the interceptor allows one retry per window and
     * ResponseCallback.onResponse resets it to zero.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);

    public RequestSpec<RequestBody> currentRequest;

    static
    {
        StringDecryptor.decrypt(""); // 返回值未使用
    }

    public HttpRequestClient(Context context)
    {
        this.context = context.getApplicationContext();
        // Read and write time out after 30 seconds, connect after 10; OkHttp also retries failed
        // connections.
        client = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).connectTimeout(10L, TimeUnit.SECONDS).retryOnConnectionFailure(true).dns(new DnsResolver()).addInterceptor(new Interceptor()
        {
            // Transformers run in list order, apply before sending and convert after; the list is
            // cleared once a response has passed through convert, so the same spec does not run
            // them again.
            @Override
            public Response intercept(Chain chain) throws IOException
            {
                Response response = null;
                Request request = chain.request();

                if (currentRequest != null && currentRequest.interceptors != null)
                {
                    try
                    {
                        for (Transformer<Request, Response> interceptor: currentRequest.interceptors) // 前置拦截校验
                        {
                            // A null from apply keeps the current request, otherwise the new one
                            // is passed on; with A returning R1 and B returning null, R1 is sent.
                            Request nextRequest = interceptor.apply(request);
                            if (nextRequest != null) // 是否有新的请求生成
                            {
                                request = nextRequest;
                            }
                        }

                        response = chain.proceed(request);

                        for (Transformer<Request, Response> interceptor: currentRequest.interceptors) // 后置拦截校验
                        {
                            interceptor.convert(response);
                        }
                        currentRequest.interceptors.clear();

                        return response;
                    }
                    catch (SocketTimeoutException e) // 触发读超时异常时重试
                    {
                        response = null;
                        // getAndAdd returns the old count: from 0 it returns 0 and the retry runs,
                        // leaving 1; a second timeout reads 1 and ends the loop. Since only
                        // onResponse resets the count, further timeouts before a response get no
                        // loop retry.
                        while (retryCount.getAndAdd(1) < 1)
                        {
                            try
                            {
                                response = chain.proceed(request);
                                for (Transformer<Request, Response> interceptor: currentRequest.interceptors)
                                {
                                    interceptor.convert(response);
                                }
                                currentRequest.interceptors.clear();
                                return response;
                            }
                            catch (SocketTimeoutException e2)
                            {
                                continue;
                            }
                            catch (Exception e3)
                            {
                                // response is set only after proceed returns, so a non-null value
                                // means convert failed; that error is rethrown instead of
                                // resending.
                                if (response != null) // 重试已有响应时不再重发，交回错误
                                {
                                    throw e3 instanceof IOException ? (IOException) e3 : new IOException(e3);
                                }
                                // proceed itself failed, so one plain attempt is made and its
                                // result returned.
                                return chain.proceed(request);
                            }
                        }
                        // Retry spent: a final attempt goes out without convert, and any exception
                        // from it propagates to OkHttp.
                        return chain.proceed(request);
                    }
                    catch (Exception e) // 其他异常时直接重新请求（已有响应时交回错误）
                    {
                        // A failure before any response, from apply or proceed, resends the
                        // request as transformed so far without convert; a failure from convert is
                        // rethrown as IOException.
                        if (response != null)
                        {
                            throw e instanceof IOException ? (IOException) e : new IOException(e);
                        }
                        return chain.proceed(request);
                    }
                }

                return chain.proceed(request);
            }
        }).build();
    }

    public static void ensureCallMap()
    {
        // The check inside the lock stops two threads that both saw null from each creating a map.
        if (null == activeCalls)
        {
            synchronized (HttpRequestClient.class)
            {
                if (null == activeCalls)
                {
                    activeCalls = new HashMap<>();
                }
            }
        }
    }

    public static Charset getCharset(HttpRequestClient httpRequestClient)
    {
        return httpRequestClient.charset;
    }

    @Override
    public app.login.request.RequestBuilder<RequestBody> getRequestBuilder()
    {
        // Each call replaces the current spec, so earlier settings are dropped.
        return currentRequest = new HttpRequestBuilder(this);
    }

    @Override
    public void execute()
    {
        // Offline, nothing is sent: the SDK fetcher gets code 67244149 with the URL, every
        // transformer's convert sees null, and the callback fails with -4114 then finishes.
        if (!NetworkUtils.isNetworkAvailable(context))
        {
            if (null != SdkCore.getFetcher())
            {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecryptor.decrypt(""), currentRequest.url);
                bundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                SdkCore.getFetcher().onResult(67244149, bundle);
            }

            if (null != currentRequest.interceptors)
            {
                for (Transformer<Request, Response> interceptor: currentRequest.interceptors)
                {
                    try
                    {
                        // Exceptions are swallowed so one failing transformer does not stop the
                        // rest.
                        interceptor.convert(null);
                    }
                    catch (Exception e)
                    {
                    }
                }
                currentRequest.interceptors.clear();
            }

            if (null != currentRequest.callback)
            {
                currentRequest.callback.onFailure(-4114, StringDecryptor.decrypt(""));
                currentRequest.callback.onFinish();
            }
            return;
        }

        Request.Builder builder = new Request.Builder().url(currentRequest.url);
        // Method 34 builds a GET and 17 a POST with the spec's body; any other value keeps
        // OkHttp's default GET.
        switch (currentRequest.method)
        {
            case 34:
                builder.get();
                break;
            case 17:
                builder.post(currentRequest.body);
            default:
                break;
        }

        if (null != currentRequest.callback)
        {
            currentRequest.callback.onStart();
        }

        Call call = client.newCall(builder.build());
        call.enqueue(new ResponseCallback(this));

        ensureCallMap();
        // Only the path is the key, so URLs on different hosts with the same path, or differing
        // only in query, share one entry.
        Uri uri = Uri.parse(currentRequest.url);
        if (null != uri.getPath())
        {
            activeCalls.put(uri.getPath(), new WeakReference<>(call));
        }
    }

    /**
     * Fluent setters over RequestSpec fields; build returns the owning client rather than a new
     * object, so execute is then called on that client.
     */
    public static class HttpRequestBuilder extends RequestSpec<RequestBody>
    {

        public HttpRequestBuilder(Request2<RequestBody> service)
        {
            super(service);
        }

        public HttpRequestBuilder setMethod(int method)
        {
            this.method = method;
            return this;
        }

        public HttpRequestBuilder setCallback2(Callback2 callback)
        {
            this.callback = callback;
            return this;
        }

        public HttpRequestBuilder setUrl2(String url)
        {
            this.url = url;
            return this;
        }

        public HttpRequestBuilder setBody(RequestBody body)
        {
            this.body = body;
            return this;
        }

        @Override
        public app.login.request.RequestBuilder<RequestBody> setType(int type)
        {
            setMethod(type);
            return this;
        }

        @Override
        public app.login.request.RequestBuilder<RequestBody> setCallback(Callback2 callback)
        {
            setCallback2(callback);
            return this;
        }

        /**
         * Null is ignored; the list is created on first add and keeps insertion order, which is
         * the order the interceptor uses.
         */
        @Override
        public app.login.request.RequestBuilder<RequestBody> setTransformer(Transformer transformer)
        {
            if (transformer == null)
            {
                return this;
            }

            if (interceptors == null)
            {
                interceptors = new ArrayList<>();
            }

            interceptors.add(transformer);
            return this;
        }

        @Override
        public app.login.request.RequestBuilder<RequestBody> setFetcher(Fetcher fetcher)
        {
            this.bodyParser = fetcher;
            return this;
        }

        @Override
        public app.login.request.RequestBuilder<RequestBody> setRequest(RequestBody request)
        {
            setBody(request);
            return this;
        }

        @Override
        public app.login.request.RequestBuilder<RequestBody> setUrl(String url)
        {
            setUrl2(url);
            return this;
        }

        @Override
        public Request2<RequestBody> build()
        {
            return service;
        }
    }

}
