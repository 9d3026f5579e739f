package app.bootstrap2;

import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.core.events.tracker.EventTracker;
import app.bootstrap.StringDecryptor;
import app.info.impl.SdkBootstrap;
import app.stats.event.builder.EventLogger;

/**
 * Entry of the app's analytics: its event levels, the loggers and reporters it hands out, and its start.
 */
public enum AnalyticsProvider {
    HIGH,
    LOW;

    /** When a queued event is sent: as soon as a network is there, or with the next batch. */
    public enum Trigger {
        NETWORK,
        BATCH
    }

    /** Adds its fields to the bundle of shared values of each analytics record. */
    public interface BundleFiller {
        void fill(Bundle bundle);
    }

    private static final Map<String, EventLogger> loggers = new ConcurrentHashMap<>();

    /** The tracker of the app's own events. */
    public static EventTracker getTracker() {
        return new EventTracker(StringDecryptor.decrypt(""));
    }

    /** The reporter of the events logged under a name. */
    public static stats.sdk.core.event.api.report.EventReporter getReporter(String name) {
        return new stats.sdk.core.event.api.report.EventReporter(name);
    }

    /** The logger of the events under a name, one per name. */
    public static EventLogger getLogger(String name) {
        EventLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new EventLogger(name, HIGH.ordinal(), false, true);
            EventLogger known = loggers.putIfAbsent(name, logger);
            if (known != null) {
                logger = known;
            }
        }
        return logger;
    }

    /** Starts analytics for the application with its AppInfo class (created by the SDK bootstrap). */
    public static void init(Application app, Class<? extends BaseAppInfo> infoClass) {
        SdkBootstrap.init(app, infoClass);
    }
}
