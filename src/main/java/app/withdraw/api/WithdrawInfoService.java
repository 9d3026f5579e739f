/*
 * Declares the single Retrofit endpoint for withdrawal details: a POST whose body is the parameter
 * map, returning a WithdrawDetailEntity wrapped in ApiResponse.
 */
package app.withdraw.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

import api.response.ApiResponse;

public interface WithdrawInfoService {

    @POST("/promotion/withdraw/infos")
    Call<ApiResponse<WithdrawDetailEntity>> fetchWithdrawInfos(@Body ArrayMap<String, Object> params);
}
