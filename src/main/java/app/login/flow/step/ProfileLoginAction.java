/*
 * Sends a profile action request for a token read from the Bundle and turns its outcome into
 * listener calls. login reports preparation, builds a LoginClient from the host's context and
 * passes sendActionRequest a callback that uses the static accessors to reach the host and
 * loginType. On success the returned CacheRecord is stored before the listener hears of it.
 */
package app.login.flow.step;

import android.os.Bundle;
import app.bootstrap.StringDecryptor;
import app.cache.model.CacheRecord;
import app.login.flow.ContextProvider;
import app.login.flow.LoginListener;
import app.login.flow.LoginStep;
import app.login.request.Callback2;

public class ProfileLoginAction extends LoginStep {
  static {
    // Only runs the decryptor; the result is not used.
    StringDecryptor.decrypt("");
  }

  public ProfileLoginAction(ContextProvider host, int requestCode) {
    super(host, requestCode);
  }

  public static ContextProvider getHostOf(ProfileLoginAction action) {
    return action.host;
  }

  public static int getRequestCode(ProfileLoginAction action) {
    return action.loginType;
  }

  @Override public void doLogin(LoginListener loginListener) {

  }

  @Override public void login(Bundle bundle, final LoginListener listener) {
    if (listener != null) {
      listener.onPrePrepare(loginType);
    }
    // A null bundle ends here with onPrepareFinish and no request, so neither onPreLogin nor a
    // result is ever reported.
    if (bundle == null) {
      if (listener != null) {
        listener.onPrepareFinish();
      }
      return;
    }

    String token = bundle.getString(StringDecryptor.decrypt(""));

    LoginClient loginClient = new LoginClient(host.getContext());
    Callback2<CacheRecord> callback = new Callback2<CacheRecord>() {

      @Override public void onFailure(int errCode, String message) {
        if (listener != null) {
          listener.onPrepareFinish();
          // errCode is replaced by the fixed -101, while the client's message is kept.
          listener.onLoginFailed(-101, message);
        }
      }

      @Override public void onSuccess(CacheRecord entity) {
        // Insertion happens even with no listener, and before onPrepareFinish.
        entity.insert(getHostOf(ProfileLoginAction.this).getContext(), true);
        if (listener != null) {
          listener.onPrepareFinish();
          listener.onLoginSuccess(entity);
        }
      }

      @Override public void onFinish() {

      }

      @Override public void onStart() {
        if (listener != null) {
          listener.onPreLogin(getRequestCode(ProfileLoginAction.this));
        }
      }
    };
    // Passes 12 as the action code, where SmsLoginAction passes 9 to the same method.
    loginClient.sendActionRequest(token, 12, callback);
  }
}
