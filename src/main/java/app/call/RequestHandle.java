/*
 * Contract for a running request: expose its ApiCall, cancel it, and attach a result callback.
 */
package app.call;

import app.net.call.ApiCall;
import app.net.call.Callback2;

public interface RequestHandle<T> {

    ApiCall<T> getRequest();

    void cancel();

    void setCallback(Callback2<T> CallbackExtra);
}
