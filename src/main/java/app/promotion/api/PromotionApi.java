/*
 * Declares the Retrofit call that POSTs a parameter map as the body to /promotion/home and returns
 * a TaskInfoEntity wrapped in ApiResponse.
 */
package app.promotion.api;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Body;

import android.util.ArrayMap;

import api.response.ApiResponse;

import com.weldeza.bridge.coin.TaskInfoEntity;

public interface PromotionApi {
    @POST("/promotion/home")
    Call<ApiResponse<TaskInfoEntity>> fetchPromotionHome(@Body ArrayMap<String, Object> reqInfo);
}
