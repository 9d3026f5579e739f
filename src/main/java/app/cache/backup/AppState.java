package app.cache.backup;

/** The process's state for the crash report: when it started and how long it ran (seconds). */
public final class AppState {
    public static long launchTimeSec;
    public static long uptimeSec;
    /** Whether the user has agreed to send crash reports. */
    public static boolean reportEnabled;

    private AppState() {
    }
}
