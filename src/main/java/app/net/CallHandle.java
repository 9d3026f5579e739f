package app.net;

import app.net.call.ApiCall;

/**
 * Runs one request of the app ({@link ApiCall}) and can cancel it.
 */
public interface CallHandle<T> {

    void setRequest(ApiCall<T> call);

    void cancel();
}
