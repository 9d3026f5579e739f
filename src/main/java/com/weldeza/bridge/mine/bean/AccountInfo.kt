/*
 * Holds account fields and a nullable currency list, with lookups that scan that list for an
 * integer type code.
 */
package com.weldeza.bridge.mine.bean

import androidx.annotation.Keep

@Keep
data class AccountInfo(
    val uid: String?,
    val supaNo: String?,
    val nickName: String?,
    val mobile: String?,
    val openId: String?,
    val upic: String?,
    val isCheat: Boolean,
    val currencies: List<Currency>?
) {
    /**
     * 获取余额模型
     */
    fun getBalance(): Currency? {
        currencies?.let {
            for (currency in it) {
                // The first currency with type 3 wins, so later duplicates of that type are
                // ignored.
                if (currency.type == 3) {
                    //余额
                    return currency
                }
            }
        }
        // Reached when currencies is null, empty, or has no type 3 entry.
        return null
    }

    /**
     * 获取金币模型
     */
    fun getGold(): Currency? {
        currencies?.let {
            for (currency in it) {
                if (currency.type == 1) {
                    //金币
                    return currency
                }
            }
        }
        return null
    }

    /**
     * 是否绑定了wx
     */
    fun isBindWechat(): Boolean {
        // Both a null and an empty openId count as not bound.
        return !openId.isNullOrEmpty()
    }
}
