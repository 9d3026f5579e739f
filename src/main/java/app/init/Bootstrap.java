package app.init;

import android.app.Application;

import app.config.AppContextHolder;

/**
 * First step of the app's basic start: the application context becomes reachable app-wide.
 */
public final class Bootstrap {
    public static final Initializer initializer = new Initializer();

    private Bootstrap() {
    }

    public static final class Initializer {
        public void init(Application application) {
            AppContextHolder.setContext(application);
        }
    }
}
