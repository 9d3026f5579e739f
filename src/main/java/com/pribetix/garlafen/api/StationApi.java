/*
 * Declares the Retrofit POST to /station/list, which sends the request map as its body and yields
 * an ApiResponse holding the stations.
 */
package com.pribetix.garlafen.api;

import android.util.ArrayMap;

import api.response.ApiResponse;

import com.pribetix.garlafen.bean.ChargingBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The server's charging-station list. */
public interface StationApi {
    @POST("/station/list")
    Call<ApiResponse<List<ChargingBean>>> fetchStations(@Body ArrayMap<String, Object> reqInfo);
}
