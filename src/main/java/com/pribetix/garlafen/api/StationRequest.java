package com.pribetix.garlafen.api;

import android.util.ArrayMap;

import api.response.ApiResponse;
import app.call.BaseRequestTask;

import com.pribetix.garlafen.bean.ChargingBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

/** Asks the server for the stations whose name or address holds the keyword (all for an empty one). */
public final class StationRequest extends BaseRequestTask<List<ChargingBean>> {
    public final String keyword;

    public StationRequest(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void initParams(ArrayMap<String, Object> map) {
        super.initParams(map);
        map.put("keyword", keyword);
    }

    @Override
    public Call<ApiResponse<List<ChargingBean>>> createCall(Retrofit retrofit) {
        return retrofit.create(StationApi.class).fetchStations(getParams2());
    }
}
