package relation.task;

import api.response.ApiResponse;

import QQ.DCUQDOCU_2;
import QQ.QQQQCOCO.CQCQUCQQ_2;
import QQ.QQQQCOCO.OQCOQ;

import android.util.ArrayMap;

import com.weldeza.bridge.coin.SignRelationTaskBean;

public interface RelationTaskApi {
    
    @CQCQUCQQ_2("/promotion/relation_task")
    DCUQDOCU_2<ApiResponse<SignRelationTaskBean>> postRelationTask(@OQCOQ final ArrayMap<String, Object> params);
}
