package app.promotion.api;

import QQ.DCUQDOCU_2;
import QQ.QQQQCOCO.CQCQUCQQ_2;
import QQ.QQQQCOCO.OQCOQ;

import android.util.ArrayMap;

import api.response.ApiResponse;

import com.weldeza.bridge.coin.TaskInfoEntity;

public interface PromotionApi {
    @CQCQUCQQ_2("/promotion/home")
    DCUQDOCU_2<ApiResponse<TaskInfoEntity>> fetchPromotionHome(@OQCOQ ArrayMap<String, Object> reqInfo);
}
