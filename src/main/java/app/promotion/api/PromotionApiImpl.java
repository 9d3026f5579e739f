package app.promotion.api;

import QQ.DCUQDOCU_2;
import QQ.QQ_2;

import OU.OOQO.DCUQDOCU.DQ_2;

import app.bootstrap.StringDecryptor;
import app.call.BaseRequestTask;

import api.response.ApiResponse;

import com.weldeza.bridge.coin.TaskInfoEntity;

public final class PromotionApiImpl extends BaseRequestTask<TaskInfoEntity> {
    @Override
    public DCUQDOCU_2<ApiResponse<TaskInfoEntity>> createCall(QQ_2 retrofit) {
        DQ_2.OQOUQDD(retrofit, StringDecryptor.decrypt(""));
        return retrofit.OQCOQ(PromotionApi.class).fetchPromotionHome(buildParams());
    }
}
