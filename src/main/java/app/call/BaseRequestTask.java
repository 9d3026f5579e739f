package app.call;

import app.bootstrap.StringDecryptor;
import api.response.ApiResponse;
import app.net.call.ApiCall;
import app.net.service.ServiceCall;
import app.net.service.impl.builder.ServiceCallBuilder;

import OU.OOQO.DCUQDOCU.DQ_2;

import QQ.DCUQDOCU_2;
import QQ.QQ_2;

import android.util.ArrayMap;

public abstract class BaseRequestTask<T> extends SignedRequest<ApiResponse<T>> {

    public void initParams(ArrayMap<String, Object> map) {
        DQ_2.OQOUQDD(map, StringDecryptor.decrypt(""));
    }

    @Override
    public ApiCall.RequestData createConfig() {
        ApiCall.RequestData config = new ApiCall.RequestData();
        initParams(config.getParams());
        return config;
    }

    public abstract DCUQDOCU_2<ApiResponse<T>> createCall(QQ_2 retrofit);

    @Override
    public ServiceCall<ApiResponse<T>> createCallHandle () {
        return new ServiceCallBuilder<ApiResponse<T>>() {
            @Override
            public DCUQDOCU_2<ApiResponse<T>> createCall(QQ_2 retrofit) {
                DQ_2.OQOUQDD(retrofit, StringDecryptor.decrypt(""));
                return BaseRequestTask.this.createCall(retrofit);

            }
        }.build();
    }
}
