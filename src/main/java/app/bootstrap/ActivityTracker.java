/*
 * Counts started activities through application lifecycle callbacks, marking the app visible on
 * ActivityStack at each start and hidden when the count reaches zero.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.activity.ActivityStack;

/**
 * Tells the activity stack whether the app is in the foreground (an activity started and not stopped).
 */
public final class ActivityTracker {
    public static final Registrar registrar = new Registrar();

    private ActivityTracker() {
    }

    public static final class Registrar implements Application.ActivityLifecycleCallbacks {
        private int started;

        public void register(Application application) {
            started = 0;
            application.registerActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            ActivityStack.holder.getInstance().setVisible(true);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Starting B from A gives 2, and A's stop leaves 1, so the app stays visible; the last
            // stop reaches 0 and hides it.
            started--;
            if (started <= 0) {
                // Stops without a counted start, such as those of activities started before
                // register, would go negative; the count is clamped back to 0.
                started = 0;
                ActivityStack.holder.getInstance().setVisible(false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
