/*
 * Wraps any Context, Activity or not, as a ContextProvider; only getContext does work, while the
 * permission and launch methods return without acting.
 */
package app.login.flow;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class ContextHost implements ContextProvider {
    public Context context;

    public ContextHost(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * No request is made, so no permission result callback will follow.
     */
    public void requestPermissions(@NonNull String[] permissions, int requestCode) {

    }

    public void startActivity(Intent intent) {
    }

    public void startActivityForResult(Intent intent, int requestCode) {
    }
}
