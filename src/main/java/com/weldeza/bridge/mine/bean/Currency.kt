/*
 * Immutable record of one currency's amounts, told apart by its integer type.
 */
package com.weldeza.bridge.mine.bean

import androidx.annotation.Keep

@Keep
data class Currency(
    val type: Int,
    val total: Int,
    val grandTotal: Int,
    val useful: Int,
    val frozen: Int
)
