/*
 * Retrofit interface for two promotion endpoints; each method sends its ArrayMap as the POST
 * request body and wraps the reply in ApiResponse.
 */
package app.promotion.api2;

import api.response.ApiResponse;

import android.util.ArrayMap;

import com.weldeza.pharse.bean.RoboUserBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PromotionService {

    @POST("/promotion/random/nickname")
    Call<ApiResponse<List<RoboUserBean>>> fetchRandomNicknames(@Body ArrayMap<String, Object> params);

    @POST("/promotion/content")
    Call<ApiResponse<List<Object>>> fetchContent(@Body ArrayMap<String, Object> params);
}
