/*
 * Holds a level's id, name, description and url; @Keep shields the class from shrinking and
 * renaming.
 */
package com.weldeza.bridge.coin

import app.bootstrap.StringDecryptor
import androidx.annotation.Keep

@Keep
data class LevelBean(
    val id: Int, // 等级id
    val name: String, // 等级名称
    val desc: String, // 等级描述
    val url: String,
) {
    /**
     * Concatenates decrypted labels with the four fields in order and ends with a closing
     * parenthesis.
     */
    override fun toString(): String {
        return StringDecryptor.decrypt("") + id + StringDecryptor.decrypt(
            "") + name + StringDecryptor.decrypt("") + desc + StringDecryptor.decrypt(
            "") + url + ")"
    }
}
