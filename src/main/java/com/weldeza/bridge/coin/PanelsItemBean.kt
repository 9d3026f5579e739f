/*
 * Holds a panel's name, type and value; toString interleaves decrypted labels with them and ends
 * with a closing parenthesis.
 */
package com.weldeza.bridge.coin

import app.bootstrap.StringDecryptor
import androidx.annotation.Keep

@Keep
data class PanelsItemBean(val name: String,
    val type: Int,
    val value: String) {
    override fun toString(): String {
        return StringDecryptor.decrypt("") + name + StringDecryptor.decrypt("") + type + StringDecryptor.decrypt("") + value + ")"
    }
}
