package app.login.request;

/**
 * Outcome of a login-SDK HTTP request: started, succeeded with a result, failed with a code, finished.
 */
public interface Callback2<T> {

    void onStart();

    void onSuccess(T result);

    void onFailure(int code, String message);

    void onFinish();
}
