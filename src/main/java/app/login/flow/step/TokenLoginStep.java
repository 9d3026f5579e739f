/*
 * Runs the token login that the factory maps to type 11: it opens and immediately closes the
 * prepare phase, then calls LoginClient.fetchByToken. On success it persists the CacheRecord and
 * forwards it; on failure it forwards the code and message unchanged. It reads only a Context from
 * its host, so a ContextHost around a non-Activity context is enough.
 */
package app.login.flow.step;

import android.os.Bundle;

import app.cache.model.CacheRecord;
import app.bootstrap.StringDecryptor;
import app.login.flow.ContextProvider;
import app.login.flow.LoginListener;
import app.login.flow.LoginStep;
import app.login.request.Callback2;

public class TokenLoginStep extends LoginStep {

    static {
        StringDecryptor.decrypt("");
    }

    public TokenLoginStep(ContextProvider host, int loginType) {
        super(host, loginType);
    }

    @Override
    public void doLogin(final LoginListener listener) {
        if (listener != null) {
            listener.onPrePrepare(getStepType());
            // The phase closes before the request, so on completion the listener receives
            // onPrepareFinish a second time.
            listener.onPrepareFinish();
        }
        // No Bundle is read, so this runs the same whichever login overload was used.
        LoginClient LoginClient = new LoginClient(host.getContext());
        LoginClient.fetchByToken(StringDecryptor.decrypt(""), new Callback2<CacheRecord>() {
            @Override
            public void onStart() {
                if (listener != null) listener.onPreLogin(getStepType());
            }

            @Override
            public void onSuccess(CacheRecord entity) {
                // Persisting is unconditional and precedes the listener calls, so it happens even
                // without a listener.
                entity.insert(getHost().getContext(), true);
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginSuccess(entity);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    listener.onPrepareFinish();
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

    // ========== 上下文获取 ==========
    private ContextProvider getHost() {
        return host;
    }

    @Override
    public void login(Bundle bundle, LoginListener callback) {
        // Delegates unchanged; LoginStep ignores the Bundle and this step needs none.
        super.login(bundle, callback);
    }
}
