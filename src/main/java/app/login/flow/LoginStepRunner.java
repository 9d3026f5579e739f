/*
 * Defines two login entry points and a nested factory that maps an integer login type to a step
 * implementation. The Context overload wraps the context in ContextHost for type 11 and
 * ActivityHost otherwise, then delegates to the ContextProvider overload. That overload first
 * checks the type with SignedFormBuilder.hasErrorCode and only then switches on it, so callers of
 * create must handle a thrown CodedException, a null result, or a step.
 */
package app.login.flow;

import android.content.Context;
import android.os.Bundle;

import app.auth.signing.SignedFormBuilder;
import app.bootstrap.StringDecryptor;
import app.login.flow.step.AccountLoginAction;
import app.login.flow.step.AccountLoginStep;
import app.login.flow.step.LoginTask;
import app.login.flow.step.PasswordLoginAction;
import app.login.flow.step.ProfileLoginAction;
import app.login.flow.step.RestoreLoginStep;
import app.login.flow.step.SmsLoginAction;
import app.login.flow.step.TokenLoginStep;
import app.net.errors.CodedException;

public interface LoginStepRunner {
    // ========================
    // 登录步骤的统一执行入口
    // ========================
    void login(LoginListener listener);

    void login(Bundle bundle, LoginListener listener);

    class LoginStepFactory {

        // ========================
        // 构建入口
        // ========================
        //
        // 这里按登录类型决定使用哪种步骤实现；
        // 不支持的类型抛出异常，未知类型返回 null。
        public static LoginStepRunner create(ContextProvider host, int loginType) throws CodedException {
            // A type reaching the switch but matching no case, for example 10 if it passed this
            // check, yields null rather than an exception.
            if (SignedFormBuilder.hasErrorCode(loginType)) {
                switch (loginType) {
                    case 3: {
                        return new PasswordLoginAction(host, loginType);
                    }
                    case 7: {
                        return new AccountLoginStep(host, loginType);
                    }
                    case 8: {
                        return new AccountLoginAction(host, loginType);
                    }
                    case 9: {
                        return new ProfileLoginAction(host, loginType);
                    }
                    // TokenLoginStep needs only host.getContext, matching the ContextHost picked
                    // for type 11 below.
                    case 11: {
                        return new TokenLoginStep(host, loginType);
                    }
                    case 12: {
                        return new SmsLoginAction(host, loginType);
                    }
                    // This case returns directly without braces, so there is no fall-through into
                    // 15.
                    case 14:
                        return new RestoreLoginStep(host, loginType);
                    case 15: {
                        return new LoginTask(host, loginType);
                    }
                    default: {
                        return null;
                    }
                }
            } else {
                // The exception's code is the rejected loginType itself.
                throw new CodedException(loginType, StringDecryptor.decrypt(""));
            }
        }

        // 类型 11 不依赖 Activity，其余类型要求 context 为 Activity
        public static LoginStepRunner create(Context context, int loginType) throws CodedException {
            ContextProvider p;
            // The host is built before the type check, so a non-Activity context with any type
            // other than 11 throws ClassCastException here, even for types the switch would
            // reject.
            if (loginType == 11){
                p = new ContextHost(context);
            }else{
                p = new ActivityHost(context);
            }
            return create(p, loginType);
        }
    }


}
