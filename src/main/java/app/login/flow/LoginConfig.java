/*
 * Declares read access to login settings, codes and extras, plus a static initializer hook that
 * runs once.
 */
package app.login.flow;

import android.os.Bundle;

import app.bootstrap.StringDecryptor;

public interface LoginConfig {
    /**
     * Interface fields are implicitly static final, so initialize runs when the interface itself
     * is initialized, not once per implementation.
     */
    boolean initialized = initialize();

    Bundle getExtras();

    int[] getCodes();

    String getSecretKey();

    String getSessionId();

    int getLoginType();

    String getToken();

    boolean isEnabled();

    String getAppId();

    String getChannelId();

    String getHost();

    // 预热字符串解密，结果不使用
    static boolean initialize() {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        return true;
    }
}
