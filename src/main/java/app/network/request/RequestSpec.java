/*
 * Mutable settings for one request, filled by the builder and read by the client, its interceptor
 * and the result callbacks.
 */
package app.network.request;

import java.util.List;

import app.login.request.Callback2;
import app.login.request.Fetcher;
import app.login.request.Request2;
import app.login.request.Transformer;

/**
 * 请求参数
 */
public abstract class RequestSpec<T> implements app.login.request.RequestBuilder<T>
{
    public Request2<T> service;
    public Callback2 callback;
    public String url;
    public T body;
    public int method;
    public Fetcher bodyParser;
    /**
     * Created on the first transformer; null means none.
     */
    public List<Transformer> interceptors;

    public RequestSpec(Request2<T> service)
    {
        this.service = service;
    }

}
