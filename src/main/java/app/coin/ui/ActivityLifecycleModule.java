/*
 * A startup initializer whose initModules registers one new ActivityLifecycleListener on the
 * application.
 */
package app.coin.ui;

import app.startup.base.ContextInitializer;

public final class ActivityLifecycleModule extends ContextInitializer {
	@Override
	public void initModules() {
		registerLifecycleCallbacks();
	}

	public final void registerLifecycleCallbacks() {
		getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
	}
}
