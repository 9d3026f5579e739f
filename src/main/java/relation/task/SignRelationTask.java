package relation.task;

import api.response.ApiResponse;
import app.bootstrap.StringDecryptor;
import app.util.random.RandomStringGenerator;
import app.call.BaseRequestTask;

import OU.OOQO.DCUQDOCU.DQ_2;

import QQ.DCUQDOCU_2;
import QQ.QQ_2;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.stepcount.coin.params.SignTaskParamsContentBean;

public final class SignRelationTask extends BaseRequestTask<SignRelationTaskBean> {
    
    public final double amount;
    
    public final String taskCode;
    
    public final String extraValue;
    
    @Override
    public DCUQDOCU_2<ApiResponse<SignRelationTaskBean>> createCall(final QQ_2 retrofit) {
        DQ_2.OQOUQDD(retrofit, StringDecryptor.decrypt(""));
        return retrofit.OQCOQ(RelationTaskApi.class).postRelationTask(buildParams());
    }
    
    public SignRelationTask(final double amount, final String taskCode, final String extraValue) {
        DQ_2.OQOUQDD(taskCode, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(extraValue, StringDecryptor.decrypt(""));
        super();
        this.amount = amount;
        this.taskCode = taskCode;
        this.extraValue = extraValue;
    }
    
    @Override
    public void initParams(final ArrayMap<String, Object> map) {
        DQ_2.OQOUQDD(map, StringDecryptor.decrypt(""));
        super.initParams(map);
        final double amount = this.amount;
        final SignTaskParamsContentBean signTaskParamsContentBean = new SignTaskParamsContentBean(amount, this.taskCode, this.encodeAmount(amount), null, null, 24, null);
        map.put(StringDecryptor.decrypt(""), this.extraValue);
        map.put(StringDecryptor.decrypt(""), RandomStringGenerator.INSTANCE.randomString(5));
        map.put(StringDecryptor.decrypt(""), new Gson().toJson(signTaskParamsContentBean).toString());
    }
}
