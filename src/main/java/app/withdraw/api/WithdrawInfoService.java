package app.withdraw.api;

import QQ.DCUQDOCU_2;
import QQ.QQQQCOCO.CQCQUCQQ_2;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

import api.response.ApiResponse;

public interface WithdrawInfoService {

    @CQCQUCQQ_2("/promotion/withdraw/infos")
    DCUQDOCU_2<ApiResponse<WithdrawDetailEntity>> fetchWithdrawInfos(@QQ.QQQQCOCO.OQCOQ ArrayMap<String, Object> params);
}
