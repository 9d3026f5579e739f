package app.bootstrap2;

import android.app.Application;

import app.analytics.core.events.tracker.EventTracker;
import app.bootstrap.StringDecryptor;

/**
 * Entry of the app's analytics: its event levels, and the app-information class it reports with.
 */
public enum AnalyticsProvider {
    HIGH,
    LOW;

    private static Application application;
    private static AppInfo appInfo;

    /** The tracker of the app's own events. */
    public static EventTracker getTracker() {
        return new EventTracker(StringDecryptor.decrypt(""));
    }

    /** The reporter of the events logged under a name. */
    public static stats.sdk.core.event.api.report.EventReporter getReporter(String name) {
        return new stats.sdk.core.event.api.report.EventReporter(name);
    }

    /** Starts analytics for the application; the AppInfo class is created once, by reflection. */
    public static void init(Application app, Class<? extends AppInfo> infoClass) {
        application = app;
        try {
            appInfo = infoClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
