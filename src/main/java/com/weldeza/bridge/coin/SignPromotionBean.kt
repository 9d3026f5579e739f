package com.weldeza.bridge.coin

import androidx.annotation.Keep

/**
 * 关联任务发放的奖励
 */
@Keep
data class SignPromotionBean(
    val incentContents: ArrayList<IncentContentsItemBean>?
)
