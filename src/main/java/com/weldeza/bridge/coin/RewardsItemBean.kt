/*
 * Holds a reward's expire and type; toString joins decrypted labels with both fields and a closing
 * parenthesis.
 */
package com.weldeza.bridge.coin

import app.bootstrap.StringDecryptor
import androidx.annotation.Keep

@Keep
data class RewardsItemBean(val expire: Int,
    val type: String) {
    override fun toString(): String {
        return StringDecryptor.decrypt("") + expire + StringDecryptor.decrypt("") + type + ")"
    }
}
