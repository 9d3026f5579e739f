/*
 * Declares the Retrofit endpoints for account data. Both are POSTs whose request body is the given
 * parameter map, and both wrap their payload in ApiResponse.
 */
package app.account.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import android.util.ArrayMap;

import com.weldeza.bridge.mine.bean.AccountInfo;
import com.weldeza.stepcount.mine.bean.WithdrawEntity;

import api.response.ApiResponse;

public interface AccountService {

    @POST("/promotion/basic")
    Call<ApiResponse<AccountInfo>> fetchBasicInfo(@Body ArrayMap<String, Object> params);

    /**
     * WithdrawByKeyApi and WithdrawStatusApi both call this endpoint and differ only in the entry
     * they put into the map.
     */
    @POST("/promotion/task/relation_status")
    Call<ApiResponse<WithdrawEntity>> fetchRelationStatus(@Body ArrayMap<String, Object> params);
}
