/*
 * Holds one shared instance and the reporter it forwards to, both set in the static block; every
 * bundle built by EventLogger ends at tracker.report.
 */
package app.analytics.events;

import android.os.Bundle;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.AnalyticsProvider;
import stats.sdk.core.event.api.report.EventReporter;

public final class EventSender {
    public static final EventReporter tracker;

    static {
        EventSender eventSender = new EventSender();
        shared = eventSender;

        tracker = AnalyticsProvider.getReporter(StringDecryptor.decrypt(""));
    }
    public static final EventSender shared;

    public final void sendBundle(int eventId, Bundle bundle) {
        tracker.report(eventId, bundle);
    }
}
