package app.withdraw.api;

import app.core.feature.util.StringDecoder;

import api.response.ApiResponse;
import app.call.BaseRequestTask;

import OU.OOQO.DCUQDOCU.DQ_2;

import QQ.DCUQDOCU_2;
import QQ.QQ_2;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

public final class WithdrawDetailApi extends BaseRequestTask<WithdrawDetailEntity> {

    @Override
    public void initParams(ArrayMap<String, Object> params) {
        DQ_2.OQOUQDD(params, StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), 1);
        params.put(StringDecoder.decode(""), 10);
    }

    @Override
    public DCUQDOCU_2<ApiResponse<WithdrawDetailEntity>> createCall(QQ_2 retrofit) {
        DQ_2.OQOUQDD(retrofit, StringDecoder.decode(""));
        return retrofit.OQCOQ(WithdrawInfoService.class).fetchWithdrawInfos(createParams());
    }
}
