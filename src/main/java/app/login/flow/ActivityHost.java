/*
 * Adapts an Activity to ContextProvider and forwards permission requests and activity launches to
 * it, so their results arrive through that Activity's own result callbacks.
 */
package app.login.flow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class ActivityHost implements ContextProvider {
    public Activity activity;

    public ActivityHost(Context context) {
        // The cast throws ClassCastException for a non-Activity context, which is why the factory
        // uses this host only for types other than 11.
        this.activity = (Activity) context;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Activity.requestPermissions exists only from API 23, so callers must check the platform
     * version first.
     */
    @TargetApi(23)
    public void requestPermissions(@NonNull String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
