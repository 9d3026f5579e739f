package app.analytics.events;

import runtime.jvm.checks.NullChecks;

import android.os.Bundle;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.AnalyticsProvider;
import app.stats.event.builder.EventLogger;

public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();
    public static final EventLogger eventLogger = AnalyticsProvider.getLogger(StringDecryptor.decrypt(""));

    public final void logEvent(int i, Bundle data) {
        NullChecks.checkParameterNotNull(data, StringDecryptor.decrypt(""));
        eventLogger.log(i, data);
    }
}
