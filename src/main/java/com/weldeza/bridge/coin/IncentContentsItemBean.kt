/*
 * Holds one incentive entry's five integer fields; @Keep stops R8/ProGuard from removing or
 * renaming the class.
 */
package com.weldeza.bridge.coin

import app.bootstrap.StringDecryptor
import androidx.annotation.Keep

@Keep
data class IncentContentsItemBean(
    val total: Int,
    val expire: Int,
    val incentType: Int,
    val value: Int,
    val status: Int
) {
    /**
     * Joins decrypted label pieces with each field in declaration order and closes with a literal
     * parenthesis.
     */
    override fun toString(): String {
        return StringDecryptor
            .decrypt(
                "") + total + StringDecryptor.decrypt(
            "") + expire + StringDecryptor.decrypt(
            "") + incentType + StringDecryptor.decrypt("") + value + StringDecryptor.decrypt(
            "") + status + ")"
    }
}
