/*
 * Sends a DemoRequest built from the given from value and pushes whatever ApiResponse comes back
 * into liveData for observers.
 */
package app.demo

import app.api.DemoRequest
import api.response.ApiResponse
import app.data.store.callback.ResultCallback
import app.livedata.EventLiveData
import app.viewmodel.BaseViewModel2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DemoViewModel : BaseViewModel2() {
    val liveData: EventLiveData<Any?> = EventLiveData<Any?>()

    fun loadData(from: Int){
        viewModelScope.launch{
            dataSource.request(DemoRequest(from), object : ResultCallback<Any>() {
                override fun onResult(response: ApiResponse<Any>?) {
                    // There is no success check, so failed and null responses are forwarded
                    // unchanged.
                    liveData.value = response
                }
            })
        }

    }
}
