/*
 * Holds one shared EventLogger, obtained from AnalyticsProvider when the class loads, and forwards
 * event ids with their bundles to it.
 */
package app.analytics.events;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.AnalyticsProvider;
import app.stats.event.builder.EventLogger;

public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();
    public static final EventLogger eventLogger = AnalyticsProvider.getLogger(StringDecryptor.decrypt(""));

    /**
     * Throws on a null bundle before forwarding, so the logger never receives null data.
     */
    public final void logEvent(int i, Bundle data) {
        Intrinsics.checkNotNullParameter(data, StringDecryptor.decrypt(""));
        eventLogger.logEvent(i, data);
    }
}
