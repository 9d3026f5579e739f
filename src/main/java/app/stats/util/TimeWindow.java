package app.stats.util;

/** How long the app has been used in all (ms): little, some, or much. */
public final class TimeWindow {
    private TimeWindow() {
    }

    public static boolean isRecent(long total) {
        return total < 60_000L;
    }

    public static boolean isModerate(long total) {
        return total < 600_000L;
    }
}
