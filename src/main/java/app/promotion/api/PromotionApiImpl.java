/*
 * Builds the promotion-home request for the shared request-task machinery, which passes in the
 * Retrofit instance.
 */
package app.promotion.api;

import retrofit2.Call;
import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;
import app.bootstrap.StringDecryptor;
import app.call.BaseRequestTask;

import api.response.ApiResponse;

import com.weldeza.bridge.coin.TaskInfoEntity;

public final class PromotionApiImpl extends BaseRequestTask<TaskInfoEntity> {
    @Override
    public Call<ApiResponse<TaskInfoEntity>> createCall(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, StringDecryptor.decrypt(""));
        // Creates the PromotionApi proxy and posts the map from getParams2 as the request body.
        return retrofit.create(PromotionApi.class).fetchPromotionHome(getParams2());
    }
}
