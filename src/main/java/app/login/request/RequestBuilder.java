package app.login.request;

/**
 * Sets up a {@link Request2}: method type, URL, body, callback, transformers and the response fetcher.
 */
public interface RequestBuilder<T> {

    RequestBuilder<T> setType(int type);

    RequestBuilder<T> setCallback(Callback2 callback);

    RequestBuilder<T> setTransformer(Transformer transformer);

    RequestBuilder<T> setFetcher(Fetcher fetcher);

    RequestBuilder<T> setRequest(T request);

    RequestBuilder<T> setUrl(String url);

    Request2<T> build();
}
