/*
 * Declares the single Retrofit POST to the relation-task endpoint, sending the parameter map as
 * body; all three request tasks here use it.
 */
package relation.task;

import api.response.ApiResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Body;

import android.util.ArrayMap;

import com.weldeza.bridge.coin.SignRelationTaskBean;

public interface RelationTaskApi {
    
    @POST("/promotion/relation_task")
    Call<ApiResponse<SignRelationTaskBean>> postRelationTask(@Body final ArrayMap<String, Object> params);
}
