package com.weldeza.bridge.coin

import androidx.annotation.Keep

/**
 * 签到奖励内容
 */
@Keep
data class SignPromotionBean(
    val incentContents: ArrayList<IncentContentsItemBean>?
)
