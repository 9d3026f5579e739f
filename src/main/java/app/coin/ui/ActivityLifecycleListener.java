/*
 * Keeps the shared ActivityStack instance in step with the app's activities: each created activity
 * is added and each destroyed one removed, while the other lifecycle callbacks do nothing.
 */
package app.coin.ui;

import app.activity.ActivityStack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Adding on creation rather than on start means stopped activities still count until they
		// are destroyed.
		ActivityStack.holder.getInstance().addActivity(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		ActivityStack.holder.getInstance().removeActivity(activity);
	}
}
