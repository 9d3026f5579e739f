/*
 * Base for requests answered with ApiResponse: subclasses supply parameters through initParams and
 * the Retrofit call through createCall, and this class wraps them into a RequestData config and a
 * ServiceCall handle.
 */
package app.call;

import app.bootstrap.StringDecryptor;
import api.response.ApiResponse;
import app.net.call.ApiCall;
import app.net.service.ServiceCall;
import app.net.service.impl.builder.ServiceCallBuilder;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Retrofit;

import android.util.ArrayMap;

public abstract class BaseRequestTask<T> extends SignedRequest<ApiResponse<T>> {

    /**
     * Hook for subclasses to fill the parameter map of the new config; the default only rejects
     * null and adds nothing.
     */
    public void initParams(ArrayMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, StringDecryptor.decrypt(""));
    }

    @Override
    public ApiCall.RequestData createConfig() {
        ApiCall.RequestData config = new ApiCall.RequestData();
        initParams(config.getParams());
        return config;
    }

    public abstract Call<ApiResponse<T>> createCall(Retrofit retrofit);

    @Override
    public ServiceCall<ApiResponse<T>> createCallHandle () {
        // The anonymous builder passes the Retrofit it receives to this task's own createCall, so
        // the subclass decides which call is made.
        return new ServiceCallBuilder<ApiResponse<T>>() {
            @Override
            public Call<ApiResponse<T>> createCall(Retrofit retrofit) {
                Intrinsics.checkNotNullParameter(retrofit, StringDecryptor.decrypt(""));
                return BaseRequestTask.this.createCall(retrofit);

            }
        }.build();
    }
}
