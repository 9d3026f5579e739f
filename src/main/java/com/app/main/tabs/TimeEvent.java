package com.app.main.tabs;

/** An event-bus event with a time in seconds; the steps tab shows it in hours (nothing in the app posts one yet). */
public final class TimeEvent {
    public final Integer seconds;

    public TimeEvent(Integer seconds) {
        this.seconds = seconds;
    }

    public final Integer getSeconds() {
        return seconds;
    }
}
