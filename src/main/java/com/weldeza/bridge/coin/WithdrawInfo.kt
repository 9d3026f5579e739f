/*
 * Wraps the daily list of WithdrawBean entries in one kept object.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep

@Keep
data class WithdrawInfo(
    val daily: ArrayList<WithdrawBean>
)
