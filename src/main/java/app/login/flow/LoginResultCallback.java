/*
 * Single callback delivering a login type with its result Bundle.
 */
package app.login.flow;

import android.os.Bundle;

public interface LoginResultCallback {

    void onResult(int loginType, Bundle bundle);
}
