/*
 * Builds a POST to the relation-task endpoint that reports a signed amount for a task code.
 * initParams lets BaseRequestTask fill the shared entries, then adds extraValue, a fresh
 * five-character random string, and a Gson JSON string of a content bean holding amount, taskCode
 * and signAndEncode(amount). createCall passes the base class's getParams2() map to
 * RelationTaskApi.
 */
package relation.task;

import api.response.ApiResponse;
import app.bootstrap.StringDecryptor;
import app.util.random.RandomStringGenerator;
import app.call.BaseRequestTask;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Retrofit;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.stepcount.coin.params.SignTaskParamsContentBean;

public final class SignRelationTask extends BaseRequestTask<SignRelationTaskBean> {
    
    public final double amount;
    
    public final String taskCode;
    
    public final String extraValue;
    
    @Override
    public Call<ApiResponse<SignRelationTaskBean>> createCall(final Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, StringDecryptor.decrypt(""));
        // A new Retrofit proxy is created per call; the body is whatever map getParams2() returns.
        return retrofit.create(RelationTaskApi.class).postRelationTask(getParams2());
    }
    
    public SignRelationTask(final double amount, final String taskCode, final String extraValue) {
        Intrinsics.checkNotNullParameter(taskCode, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(extraValue, StringDecryptor.decrypt(""));
        this.amount = amount;
        this.taskCode = taskCode;
        this.extraValue = extraValue;
    }
    
    @Override
    public void initParams(final ArrayMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, StringDecryptor.decrypt(""));
        // Base entries go in first, so the puts below replace any base entry with the same key.
        super.initParams(map);
        final double amount = this.amount;
        // The signature is computed only from the amount, not from taskCode or extraValue.
        final SignTaskParamsContentBean signTaskParamsContentBean = new SignTaskParamsContentBean(amount, this.taskCode, this.signAndEncode(amount));
        map.put(StringDecryptor.decrypt(""), this.extraValue);
        // A new random string is generated every time initParams runs.
        map.put(StringDecryptor.decrypt(""), RandomStringGenerator.INSTANCE.randomString(5));
        // toJson already returns a String, so the trailing toString() leaves it unchanged.
        map.put(StringDecryptor.decrypt(""), new Gson().toJson(signTaskParamsContentBean).toString());
    }
}
