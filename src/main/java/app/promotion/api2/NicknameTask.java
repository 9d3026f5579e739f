/*
 * Request task that POSTs to /promotion/random/nickname through PromotionService and expects a
 * list of RoboUserBean, adding one fixed parameter to the base task's parameters.
 */
package app.promotion.api2;

import api.response.ApiResponse;
import app.net.call.ApiCall;
import app.call.BaseRequestTask;
import app.bootstrap.StringDecryptor;

import android.util.ArrayMap;

import com.weldeza.pharse.bean.RoboUserBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class NicknameTask extends BaseRequestTask<List<RoboUserBean>> {
    @Override
    public ApiCall.Result createSettings() {
        ApiCall.Result result = new ApiCall.Result();
        result.setMessage(StringDecryptor.decrypt(""));
        return super.createSettings();
    }

    @Override
    public void initParams(ArrayMap<String, Object> params) {
        super.initParams(params);
        // The added entry has the value 50 and, being put after super.initParams, replaces any
        // base entry with the same key.
        params.put(StringDecryptor.decrypt(""),
                Integer.valueOf(50));
    }

    @Override
    public Call<ApiResponse<List<RoboUserBean>>> createCall(
            Retrofit retrofitAdapter) {
        return retrofitAdapter.create(PromotionService.class)
                .fetchRandomNicknames(getParams2());
    }
}
