/*
 * Bundles ecpm, code id, sign and optional withdrawal details.
 */
package com.weldeza.stepcount.coin.params

import androidx.annotation.Keep
import app.sdk.util.AppInfo

@Keep
data class SignTaskParamsContentBean @JvmOverloads constructor(
    val ecpm: Double = 0.0,
    val codeId: String,
    val sign: String,
    val withdraw: WithDrawParamsBean? = null,
    val clientId: String = AppInfo.getAppKey() ?: ""
)
