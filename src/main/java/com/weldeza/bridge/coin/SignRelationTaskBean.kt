package com.weldeza.bridge.coin

import androidx.annotation.Keep

/**
 * 关联任务提交结果
 */
@Keep
data class SignRelationTaskBean(
    val submitTaskCode: String?,
    val promotion: SignPromotionBean?
)
