package app.info.impl;

/** Called when the app has stayed in use for a while: the event counters are reported. */
public final class IdleMonitor {
    private IdleMonitor() {
    }

    public static void onIdle() {
        CounterStore.scheduleFlush();
    }
}
