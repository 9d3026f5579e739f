/*
 * Request task that POSTs to /promotion/content through PromotionService and expects a list of
 * untyped items, adding two fixed parameters to those set up by the base task.
 */
package app.promotion.api2;

import api.response.ApiResponse;
import app.call.BaseRequestTask;
import app.bootstrap.StringDecryptor;

import android.util.ArrayMap;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class ContentTask extends BaseRequestTask<List<Object>> {

    @Override
    public void initParams(ArrayMap<String, Object> params) {
        super.initParams(params);
        // Two entries are added after the base parameters, so these keys override any same-named
        // base entries; the second has the value 10.
        params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        params.put(StringDecryptor.decrypt(""),
                Integer.valueOf(10));
    }

    @Override
    public Call<ApiResponse<List<Object>>> createCall(
            Retrofit retrofitAdapter) {
        return retrofitAdapter.create(PromotionService.class)
                .fetchContent(getParams2());
    }
}
