/*
 * Receives login progress: a prepare phase bracketed by onPrePrepare and onPrepareFinish, then
 * onPreLogin and success or failure.
 */
package app.login.flow;

import app.cache.model.CacheRecord;

public interface LoginListener {

    // ========== 登录结果回调 ==========
    void onPreLogin(int type);

    void onLoginSuccess(CacheRecord entity);

    void onLoginFailed(int code, String msg);

    // ========== 预处理阶段回调 ==========
    void onPrePrepare(int step);

    void onPrepareFinish();
}
