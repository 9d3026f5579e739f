package com.pribetix.garlafen.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.response.ApiResponse
import app.data.store.StoreProvider
import app.data.store.callback.ResultCallback
import app.sdk.util.AppInfo
import com.pribetix.garlafen.api.StationRequest
import com.pribetix.garlafen.base.BaseViewModel
import com.pribetix.garlafen.bean.ChargingBean

/**
 * The station screens' view model: the station list (the list tab), the stations the often-go tab
 * picks from, and search results, each asked of the server through the app's DataRepository.
 * A failed request goes to the base's error live data.
 */
class CommonVM : BaseViewModel() {
    private val stations = MutableLiveData<List<ChargingBean>>()
    private val searchResult = MutableLiveData<List<ChargingBean>>()
    val chargingBeans: LiveData<List<ChargingBean>> = MutableLiveData()

    fun stationLiveData(): LiveData<List<ChargingBean>> = stations

    fun getSearchResult(): LiveData<List<ChargingBean>> = searchResult

    fun load() = fetch("", stations)

    fun loadData() = fetch("", chargingBeans as MutableLiveData)

    fun search() = fetch("", searchResult)

    fun search(keyword: String) = fetch(keyword, searchResult)

    private fun fetch(keyword: String, target: MutableLiveData<List<ChargingBean>>) {
        StoreProvider.INSTANCE.getStore(AppInfo.getContext()).request(StationRequest(keyword),
            object : ResultCallback<List<ChargingBean>>() {
                override fun onResult(response: ApiResponse<List<ChargingBean>>?) {
                    val list = response?.data
                    if (list != null) {
                        target.value = list
                    } else {
                        mutableErrorLiveData.value = Exception(response?.message)
                    }
                }
            })
    }
}
