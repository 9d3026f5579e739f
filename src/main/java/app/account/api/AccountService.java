package app.account.api;

import QQ.DCUQDOCU_2;
import QQ.QQQQCOCO.CQCQUCQQ_2;

import android.util.ArrayMap;

import com.weldeza.bridge.mine.bean.AccountInfo;
import com.weldeza.stepcount.mine.bean.WithdrawEntity;

import api.response.ApiResponse;

public interface AccountService {

    @CQCQUCQQ_2("/promotion/basic")
    DCUQDOCU_2<ApiResponse<AccountInfo>> fetchBasicInfo(@QQ.QQQQCOCO.OQCOQ ArrayMap<String, Object> params);

    @CQCQUCQQ_2("/promotion/task/relation_status")
    DCUQDOCU_2<ApiResponse<WithdrawEntity>> fetchRelationStatus(@QQ.QQQQCOCO.OQCOQ ArrayMap<String, Object> params);
}
