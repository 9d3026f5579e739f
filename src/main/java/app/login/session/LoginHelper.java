/*
 * Ties the WeChat sign-in request to a one-shot broadcast receiver and the app's login step.
 * loginWithCallback sends the request, the receiver passes the returned code to loginWithCode, and
 * that method reports through the callback. Every path through loginWithCode ends with onFinish,
 * after exactly one onSuccess or onFailure.
 */
package app.login.session;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.bootstrap.StringDecryptor;
import app.cache.model.Badge;
import app.cache.model.CacheRecord;
import app.login.flow.LoginListener;
import app.login.flow.LoginStepRunner;
import app.mine.channel.LoginCallback;

/**
 * Sign-in with WeChat: asks WeChat for a sign-in code, waits for the answer that
 * app.ui.launch.LaunchActivity broadcasts inside the app, then logs in with the code on the app's
 * server (the account step, login type 7) and hands the login record to the callback.
 */
public class LoginHelper {
    public static final int WECHAT_LOGIN = 7;
    public final Activity activity;

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void loginWithCallback(LoginCallback<Badge> callback) {
        // The receiver is registered on the application context, so it stays registered even if
        // the activity closes before the answer arrives.
        Context app = activity.getApplicationContext();
        // Registering before the request is sent means the answer cannot arrive with no one
        // listening; the receiver unregisters on its first broadcast, so each call handles one
        // answer.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                app.unregisterReceiver(this);
                loginWithCode(intent.getStringExtra(StringDecryptor.decrypt("")), callback);
            }
        }, new IntentFilter(StringDecryptor.decrypt("")), Context.RECEIVER_NOT_EXPORTED);
        // If no broadcast ever arrives, onStart is the only callback made, and the receiver stays
        // registered.
        callback.onStart();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, StringDecryptor.decrypt(""));
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    void loginWithCode(String code, LoginCallback<Badge> callback) {
        // A null or empty code ends with failure code -2 and no server call.
        if (TextUtils.isEmpty(code)) {
            callback.onFailure(-2, "sign-in cancelled");
            callback.onFinish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), code);
        try {
            // An exception while creating or starting the login step ends with code -1 and the
            // exception's message, which may be null; failures reported by the step itself come
            // through onLoginFailed with the step's own code.
            LoginStepRunner.LoginStepFactory.create(activity, WECHAT_LOGIN).login(bundle, new LoginListener() {
                @Override
                public void onPreLogin(int type) {
                }

                @Override
                public void onLoginSuccess(CacheRecord entity) {
                    callback.onSuccess(new Badge(entity));
                    callback.onFinish();
                }

                @Override
                public void onLoginFailed(int code, String msg) {
                    callback.onFailure(code, msg);
                    callback.onFinish();
                }

                @Override
                public void onPrePrepare(int step) {
                }

                @Override
                public void onPrepareFinish() {
                }
            });
        } catch (Exception e) {
            callback.onFailure(-1, e.getMessage());
            callback.onFinish();
        }
    }
}
