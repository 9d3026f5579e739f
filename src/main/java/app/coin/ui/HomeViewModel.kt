/*
 * Requests the home task information inside viewModelScope and reports the outcome through two
 * LiveData fields. On success, the entity is first passed to TaskProgressUpdater.updateState and
 * then set on taskInfo, so observers of taskInfo see it only after the task state has been
 * updated. On failure, toastMessage receives a prompt text instead.
 */
package app.coin.ui

import api.response.ApiResponse
import app.analytics.events.logEvent
import app.bootstrap.StringDecryptor
import app.coin.task.TaskProgressUpdater
import app.data.store.callback.ResultCallback
import app.promotion.api.PromotionApiImpl
import app.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weldeza.bridge.coin.TaskInfoEntity
import kotlinx.coroutines.launch

/**
 * Description: 首页 ViewModel，负责请求首页任务信息，结果通过 MutableLiveData 透传给 UI 层。
 */
class HomeViewModel : BaseViewModel() {

    init {
        StringDecryptor.decrypt("")
    }

    /** 请求失败时的提示文案 */
    val toastMessage = MutableLiveData<String>()

    /** 首页任务信息 */
    val taskInfo = MutableLiveData<TaskInfoEntity?>()

    /**
     * @description: 请求首页任务信息，结果更新到对应 LiveData。
     * @return: Unit
     */
    fun loadHomeInfo() {
        viewModelScope.launch {
            logEvent(StringDecryptor.decrypt(""))
            dataSource.request(PromotionApiImpl(), object : ResultCallback<TaskInfoEntity>() {
                override fun onResult(response: ApiResponse<TaskInfoEntity>?) {
                    // A null response and a response whose data is null both take the failure
                    // branch, and taskInfo keeps its previous value.
                    if (response?.data != null) {
                        response.data?.let { TaskProgressUpdater.updateState(it) }
                        taskInfo.value = response.data
                        logEvent(StringDecryptor.decrypt(""))
                    } else {
                        toastMessage.value = StringDecryptor.decrypt("")
                    }
                }
            })
        }
    }
}
