package app.analytics.core.events.tracker;

import android.os.Bundle;

import app.sdk.util.AppInfo;

/**
 * Sends an analytics event under one tag to the app's analytics sink.
 */
public final class EventTracker {
    private final String tag;

    public EventTracker(String tag) {
        this.tag = tag;
    }

    public void track(int eventId, Bundle params) {
        AppInfo.reportEvent(tag, eventId, params);
    }
}
