package app.login.request;

/**
 * A login-SDK HTTP request: built through {@link #getRequestBuilder()}, then sent by {@link #execute()}.
 */
public interface Request2<T> {

    RequestBuilder<T> getRequestBuilder();

    void execute();
}
