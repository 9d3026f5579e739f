/*
 * Main-thread task that reports a transport failure to the current request's callback with code
 * -4113, then signals finish.
 */
package app.network.request;

import java.io.IOException;

import app.login.request.Callback2;

/**
 * 失败回调
 */
public class FailureRunnable implements Runnable
{
    public final ResponseCallback responseCallback;
    public final IOException exception;

    public FailureRunnable(final ResponseCallback responseCallback,final IOException e)
    {
        this.responseCallback = responseCallback;
        exception = e;
    }

    @Override
    public void run()
    {
        // The callback is read when the task runs, not when it was posted, so it belongs to
        // whatever spec is current then.
        Callback2 innerCallback = responseCallback.requestClient.currentRequest.callback;
        if (null != innerCallback)
        {
            innerCallback.onFailure(-4113, exception.getMessage());
            responseCallback.requestClient.currentRequest.callback.onFinish();
        }
    }

}
