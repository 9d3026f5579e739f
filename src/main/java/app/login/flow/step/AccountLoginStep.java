/*
 * Sends a signed login built from values in the Bundle passed to login(Bundle, listener). That
 * overload stores the Bundle, then LoginStep routes to doLogin, which reads a session id and code
 * from it and calls LoginClient.sendSignedRequest. Callback2 results update loginResult,
 * optionally persist the record, and relay prepare-finish and success or failure to the listener.
 */
package app.login.flow.step;

import android.os.Bundle;

import app.cache.model.CacheRecord;
import app.login.account.SdkCore;
import app.bootstrap.StringDecryptor;
import app.login.flow.ContextProvider;
import app.login.flow.LoginListener;
import app.login.flow.LoginStep;
import app.login.request.Callback2;

public class AccountLoginStep extends LoginStep {

    // ========== 最近一次登录结果 ==========
    public CacheRecord loginResult;

    // ========= 已缓存的流程数据 =========
    public Bundle savedBundle;

    static {
        StringDecryptor.decrypt("");
    }

    public AccountLoginStep(ContextProvider host, int loginType) {
        super(host, loginType);
    }

    @Override
    public void doLogin(final LoginListener listener) {
        if (listener != null) {
            listener.onPrePrepare(loginType);
        }
        // With no Bundle there is nothing to send: the prepare phase closes and neither a request
        // nor onLoginFailed follows.
        if (savedBundle == null) {
            if (listener != null) {
                listener.onPrepareFinish();
            }
            return;
        }
        String sessionId = savedBundle.getString(StringDecryptor.decrypt(""));
        String code = savedBundle.getString(StringDecryptor.decrypt(""));
        LoginClient LoginClient = new LoginClient(host.getContext());
        LoginClient.sendSignedRequest(sessionId, loginType, StringDecryptor.decrypt(""), code, new Callback2<CacheRecord>() {
            @Override
            public void onStart() {
                if (listener != null) listener.onPreLogin(getStepType());
            }

            @Override
            public void onSuccess(CacheRecord entity) {
                loginResult = entity;
                // Persisting depends on the converter flag, whereas the restore and token steps
                // always insert.
                if (SdkCore.getConverter().isEnabled()) {
                    entity.insert(getHost().getContext(), true);
                }
                // The prepare phase closes only after the response, since doLogin left it open
                // once a Bundle was present.
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginSuccess(entity);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    // 类型 7 的 40004 错误不结束预处理阶段
                    if (getStepType() != 7 || code != 40004)
                        listener.onPrepareFinish();
                    // onLoginFailed fires either way; type 7 with code 40004 gets only this call,
                    // while code 40005 gets onPrepareFinish first.
                    listener.onLoginFailed(code, msg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private int getStepType() {
        return loginType;
    }

    @Override
    public void login(Bundle bundle, LoginListener callback) {
        // Stored before super.login because LoginStep drops the Bundle and goes straight to
        // doLogin, which reads this field.
        this.savedBundle = bundle;
        super.login(bundle, callback);
    }

    private ContextProvider getHost() {
        return host;
    }
}
