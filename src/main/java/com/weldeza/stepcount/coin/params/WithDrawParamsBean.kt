/*
 * Describes one withdrawal by name, level, mobile and level id, with defaults for type, currency
 * and btype.
 */
package com.weldeza.stepcount.coin.params

import androidx.annotation.Keep
import app.bootstrap.StringDecryptor

@Keep
data class WithDrawParamsBean(
    val withdrawName: String,
    val withdrawLevel: String,
    val withdrawType: Int = 4,
    val withdrawMobile: String,
    val withdrawCurrency: String = StringDecryptor.decrypt(""),
    val levelId: Int,
    val btype: Int = 1,
)
