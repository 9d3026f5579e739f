/*
 * Runs one password-check login: login reads an account value from the Bundle, builds a
 * LoginClient from the host's context and calls checkAccount with a callback that reports start,
 * success and failure to the listener. The static accessors give that anonymous callback the
 * action's host and loginType. Listener calls go onPrePrepare, then onPreLogin when the client
 * starts, then onPrepareFinish followed by either onLoginSuccess or onLoginFailed.
 */
package app.login.flow.step;

import android.os.Bundle;
import app.bootstrap.StringDecryptor;
import app.cache.model.CacheRecord;
import app.login.flow.ContextProvider;
import app.login.flow.LoginListener;
import app.login.flow.LoginStep;
import app.login.request.Callback2;

public class PasswordLoginAction extends LoginStep {

    static {
        // Only runs the decryptor; the result is not used.
        StringDecryptor.decrypt("");
    }

    public PasswordLoginAction(ContextProvider host, int requestCode) {
        super(host, requestCode);
    }

    public static ContextProvider getHostOf(PasswordLoginAction action) {
        return action.host;
    }

    public static int getRequestCode(PasswordLoginAction action) {
        return action.loginType;
    }

    @Override
    public void doLogin(LoginListener loginListener) {

    }

    @Override
    public void login(Bundle bundle, final LoginListener loginListener) {
        if (loginListener != null) {
            loginListener.onPrePrepare(loginType);
        }
        // Without a bundle no request is made; the listener only gets onPrepareFinish to end the
        // preparation it was told about.
        if (bundle == null) {
            if (loginListener != null) {
                loginListener.onPrepareFinish();
            }
            return;
        }

        final String encodedAccount = bundle.getString(StringDecryptor.decrypt(""));

        LoginClient client = new LoginClient(host.getContext());

        Callback2<CacheRecord> callback = new Callback2<CacheRecord>() {

            @Override
            public void onFailure(int errCode, String message) {
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    // Both errCode and message from the client are discarded; the listener always
                    // sees -1 with the decrypted text.
                    loginListener.onLoginFailed(-1, StringDecryptor.decrypt(""));
                }
            }

            @Override
            public void onSuccess(CacheRecord entity) {
                // The record is stored with the host's context before any listener call, and also
                // when the listener is null.
                entity.insert(getHostOf(PasswordLoginAction.this).getContext(), true);
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    loginListener.onLoginSuccess(entity);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {
                if (loginListener != null) loginListener.onPreLogin(PasswordLoginAction.getRequestCode(PasswordLoginAction.this));
            }
        };

        // The second argument is produced by the decryptor here rather than read from the bundle.
        client.checkAccount(encodedAccount, StringDecryptor.decrypt(""), callback);
    }
}
