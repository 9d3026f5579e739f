/*
 * Logs in with a code read from the Bundle, overriding login(Bundle, listener) directly instead of
 * going through doLogin. It sends the code through LoginClient.sendCodeRequest, always persists
 * the returned CacheRecord, and reports failures to the listener under one fixed code.
 */
package app.login.flow.step;

import android.os.Bundle;

import app.cache.model.CacheRecord;
import app.bootstrap.StringDecryptor;
import app.login.flow.ContextProvider;
import app.login.flow.LoginListener;
import app.login.flow.LoginStep;
import app.login.request.Callback2;

public class RestoreLoginStep extends LoginStep {

    static {
        StringDecryptor.decrypt("");
    }

    public RestoreLoginStep(ContextProvider host, int loginType) {
        super(host, loginType);
    }

    /**
     * Left empty, so calling login(listener) alone produces no request and no callbacks.
     */
    @Override
    public void doLogin(LoginListener listener) {
    }

    @Override
    public void login(Bundle bundle, LoginListener callback) {
        if (callback != null) {
            callback.onPrePrepare(loginType);
        }
        // A null Bundle closes the prepare phase and returns with no request and no failure
        // callback.
        if (bundle == null) {
            if (callback != null) {
                callback.onPrepareFinish();
            }
            return;
        }
        String code = bundle.getString(StringDecryptor.decrypt(""));
        LoginClient LoginClient = new LoginClient(host.getContext());
        LoginClient.sendCodeRequest(code, StringDecryptor.decrypt(""), new Callback2<CacheRecord>() {
            @Override
            public void onStart() {
                if (callback != null) callback.onPreLogin(getStepType());
            }

            @Override
            public void onSuccess(CacheRecord entity) {
                // The insert runs before the listener check, so the record is stored even when
                // callback is null.
                entity.insert(getHost().getContext(), true);
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginSuccess(entity);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    // The prepare phase closes before the failure call; the server code is
                    // replaced, e.g. 500 reaches the listener as -101, while msg passes through
                    // unchanged.
                    callback.onPrepareFinish();
                    // 失败统一以 -101 上报
                    callback.onLoginFailed(-101, msg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private ContextProvider getHost() {
        return host;
    }

    private int getStepType() {
        return loginType;
    }
}
