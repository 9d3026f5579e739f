package stats.sdk.core.event.api.report;

import android.os.Bundle;

import app.sdk.util.AppInfo;

/**
 * Reports the app's analytics events under one name to the app's analytics sink.
 */
public final class EventReporter {
    private final String name;

    public EventReporter(String name) {
        this.name = name;
    }

    public void report(int eventId, Bundle bundle) {
        AppInfo.reportEvent(name, eventId, bundle);
    }
}
