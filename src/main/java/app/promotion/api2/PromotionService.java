package app.promotion.api2;

import api.response.ApiResponse;

import android.util.ArrayMap;

import com.weldeza.pharse.bean.RoboUserBean;

import java.util.List;

import retrofit2.Call;

public interface PromotionService {

    @QQ.QQQQCOCO.CQCQUCQQ_2("/promotion/random/nickname")
    Call<ApiResponse<List<RoboUserBean>>> fetchRandomNicknames(@QQ.QQQQCOCO.OQCOQ ArrayMap<String, Object> params);

    @QQ.QQQQCOCO.CQCQUCQQ_2("/promotion/content")
    Call<ApiResponse<List<Object>>> fetchContent(@QQ.QQQQCOCO.OQCOQ ArrayMap<String, Object> params);
}
