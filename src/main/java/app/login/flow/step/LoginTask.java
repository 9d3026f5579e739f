/*
 * Runs a login step from a Bundle of local data, either by account and password or by a stored
 * login code. login keeps the bundle in a field and then hands over to LoginStep; doLogin reads
 * that field to choose a path and sends the request through a new LoginClient. On each path the
 * listener gets onPreLogin when the request starts, then onPrepareFinish followed by
 * onLoginSuccess or onLoginFailed.
 */
package app.login.flow.step;

import android.os.Bundle;
import android.text.TextUtils;
import app.bootstrap.StringDecryptor;
import app.cache.model.CacheRecord;
import app.login.flow.ContextProvider;
import app.login.flow.LoginListener;
import app.login.flow.LoginStep;
import app.login.request.Callback2;

/**
 * 由本地信息直接登录的登录任务（密码登录和免登录）
 *
 */
public class LoginTask extends LoginStep {

    /**
     * Set by login and read by doLogin.
     */
    public Bundle arguments;
    /**
     * Written only by the password path when it succeeds.
     */
    public CacheRecord loginResult;

    static {
        // Loads the string decryptor together with this class.
        StringDecryptor.decrypt("");
    }

    public LoginTask(ContextProvider host, int type) {
        super(host, type);
    }

    @Override
    public void doLogin(final LoginListener listener) {
        if (listener != null) {
            // The listener is told that preparation has started before the arguments are read.
            listener.onPrePrepare(loginType);
        }

        // With no bundle there is nothing to send, so preparation is marked finished at once.
        if (arguments == null && listener != null) {
            listener.onPrepareFinish();
            return;
        }

        String account = arguments.getString(StringDecryptor.decrypt(""));
        String pwd = arguments.getString(StringDecryptor.decrypt(""));
        // A non-empty account wins: the password path is taken even if a login code is also
        // present.
        if (!TextUtils.isEmpty(account)) {
            // 密码登录
            loginWithPassword(account, pwd, listener);
        } else {
            // 免登陆
            String loginCode = arguments.getString(StringDecryptor.decrypt(""));
            boolean remember = arguments.getBoolean(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(loginCode)) {
                loginWithRemember(loginCode, remember, listener);
            }
        }
    }

    @Override
    public void login(Bundle arguments, LoginListener listener) {
        // Stored before handing over to the superclass, so the field is already set whenever
        // doLogin runs.
        this.arguments = arguments;
        super.login(arguments, listener);
    }

    /**
     * @param account    账号
     * @param pwd        密码
     * @param finalstner 结果监听
     */
    public final void loginWithPassword(String account, String pwd, final LoginListener finalstner) {
        LoginClient client = new LoginClient(host.getContext());
        // Passes account in the authCode slot and a decrypted constant as the ticket; that ticket
        // decides whether LoginClient adds ConfigInterceptor.
        client.sendLoginRequest(account, loginType, StringDecryptor.decrypt(""), pwd, new Callback2<CacheRecord>() {
            @Override
            public void onStart() {
                if (finalstner != null) {
                    finalstner.onPreLogin(loginType);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CacheRecord result) {
                // Kept before the listener is notified, so the result is already in place when
                // onLoginSuccess runs.
                loginResult = result;

                if (finalstner != null) {
                    // onPrepareFinish always comes before the outcome callback, on success and on
                    // failure alike.
                    finalstner.onPrepareFinish();
                    finalstner.onLoginSuccess(result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (finalstner != null) {
                    finalstner.onPrepareFinish();
                    finalstner.onLoginFailed(code, message);
                }
            }
        });
    }

    /**
     * 使用免登陆的方式登陆
     *
     * @param loginCode 免登录码
     * @param remember  是否记住了免登录码
     */
    public final void loginWithRemember(String loginCode, final boolean remember, final LoginListener finalstner) {
        final LoginClient client = new LoginClient(host.getContext());
        // The login code travels as the token and loginType becomes both the form type and the
        // remote loader's key.
        client.sendPromptRequest(loginCode, remember, loginType, StringDecryptor.decrypt(""), new Callback2<CacheRecord>() {
            @Override
            public void onStart() {
                if (finalstner != null) {
                    finalstner.onPreLogin(loginType);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CacheRecord record) {
                // A code that was not remembered is inserted into the cache with the flag true
                // before the listener hears of success.
                if (!remember) {
                    record.insert(host.getContext(), true);
                }

                if (finalstner != null) {
                    finalstner.onPrepareFinish();
                    finalstner.onLoginSuccess(record);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                if (finalstner != null) {
                    finalstner.onPrepareFinish();
                    finalstner.onLoginFailed(code, errMsg);
                }
            }
        });
    }
}
