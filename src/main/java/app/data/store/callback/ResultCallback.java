package app.data.store.callback;

import app.bootstrap.StringDecryptor;
import app.net.call.Callback2;
import api.response.ApiResponse;

/**
 * Base callback that implements Callback2 for API responses.
 * Errors are turned into an ApiResponse (when none is given) and passed to onResult.
 */
public abstract class ResultCallback<T> implements Callback2<ApiResponse<T>> {

    @Override
    public final void onError(ApiResponse<T> response,int code,String msg) {
            ApiResponse<T> resp = response != null ? response :
                    new ApiResponse<>(code, msg != null ? msg : StringDecryptor.decrypt(""), null, null);
            onResult(resp);
    }

}
