package app.account.api;

import app.core.feature.util.StringDecoder;

import api.response.ApiResponse;
import app.call.BaseRequestTask;

import OU.OOQO.DCUQDOCU.DQ_2;

import QQ.DCUQDOCU_2;
import QQ.QQ_2;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.bean.WithdrawEntity;

public final class WithdrawStatusApi extends BaseRequestTask<WithdrawEntity> {

    @Override
    public void initParams(ArrayMap<String, Object> params) {
        DQ_2.OQOUQDD(params, StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public DCUQDOCU_2<ApiResponse<WithdrawEntity>> createCall(QQ_2 retrofit) {
        DQ_2.OQOUQDD(retrofit, StringDecoder.decode(""));
        return retrofit.OQCOQ(AccountService.class).fetchRelationStatus(createParams());
    }
}
