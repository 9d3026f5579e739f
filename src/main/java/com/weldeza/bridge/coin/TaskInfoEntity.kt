package com.weldeza.bridge.coin

import androidx.annotation.Keep

/**
 * 任务列表
 */
@Keep
data class TaskInfoEntity(
    val userInfo: UserInfo,
    val taskInfo: ArrayList<TaskInfoItemBean>
)
