/*
 * Holds the byte array that updateUserInfo decodes with NibbleDecoder into a preference key.
 * Loading the class also runs two decrypt calls whose results are discarded.
 */
package app.ads;

import app.bootstrap.StringDecryptor;

/**
 * 字节数组承载类
 */
public final class KeyBytesHolder {

    public static final byte[] keyBytes = {
            69, -11, -44, 84, 68, -108, 20
    };

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    /**
     * 获取字节数组
     */
    public static final byte[] getKeyBytes() {

        return keyBytes;
    }

}
