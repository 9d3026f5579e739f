/*
 * Main-thread task that turns the stored response body into a result, through the spec's Fetcher
 * when one is set, and hands it to the current callback.
 */
package app.network.request;

import app.login.request.Callback2;

/**
 * 成功回调
 */
public class SuccessRunnable implements Runnable
{
    public final ResponseCallback responseCallback;

    public SuccessRunnable(final ResponseCallback responseCallback)
    {
        this.responseCallback = responseCallback;
    }

    @Override
    public void run()
    {
        // As on the inline path in ResponseCallback, an ApiException becomes onFailure with its
        // code, and onFinish follows either outcome.
        Callback2 innerCallback = responseCallback.requestClient.currentRequest.callback;
        if (null != innerCallback)
        {
            try
            {
                Object results = responseCallback.requestClient.currentRequest.bodyParser == null ? responseCallback.body : responseCallback.requestClient.currentRequest.bodyParser.fetch(false, responseCallback.body);
                innerCallback.onSuccess(results);
            }
            catch (ApiException e)
            {
                responseCallback.requestClient.currentRequest.callback.onFailure(e.getCode(), e.getMessage());
            }
            responseCallback.requestClient.currentRequest.callback.onFinish();
        }
    }

}
