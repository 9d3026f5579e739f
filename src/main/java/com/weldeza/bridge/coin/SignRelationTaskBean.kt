package com.weldeza.bridge.coin

import androidx.annotation.Keep

/**
 * 提交任务的结果
 */
@Keep
data class SignRelationTaskBean(
    val promotion: SignPromotionBean?,
    val submitTaskCode: String?
)
