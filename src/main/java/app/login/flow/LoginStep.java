/*
 * Base for login steps: keeps the host and login type, and routes both login overloads into the
 * subclass's doLogin.
 */
package app.login.flow;

import android.os.Bundle;

import app.login.account.SdkCore;

public abstract class LoginStep implements LoginStepRunner {

    // ========= 宿主上下文抽象 =========
    public ContextProvider host;
    public int loginType;

    // ========= 流程公共状态保留 =========
    public LoginStep(ContextProvider host, int loginType) {
        this.host = host;
        this.loginType = loginType;
        if (SdkCore.getFetcher() != null) {
            // 创建的 Bundle 未被使用
            new Bundle();
        }
    }

    @Override
    public void login(LoginListener listener) {
        doLogin(listener);
    }

    public abstract void doLogin(LoginListener listener);

    @Override
    public void login(Bundle bundle, LoginListener callback) {
        // The Bundle is dropped here, so a subclass needing it must store it before calling super,
        // as AccountLoginStep does, or override this overload.
        login(callback);
    }
}
