package app.account.api;

import app.core.feature.util.StringDecoder;

import api.response.ApiResponse;
import app.call.BaseRequestTask;

import OU.OOQO.DCUQDOCU.DQ_2;

import QQ.DCUQDOCU_2;
import QQ.QQ_2;

import com.weldeza.bridge.mine.bean.AccountInfo;

public final class AccountInfoApi extends BaseRequestTask<AccountInfo> {

    @Override
    public DCUQDOCU_2<ApiResponse<AccountInfo>> createCall(QQ_2 retrofit) {
        DQ_2.OQOUQDD(retrofit, StringDecoder.decode(""));
        return retrofit.OQCOQ(AccountService.class).fetchBasicInfo(createParams());
    }
}
