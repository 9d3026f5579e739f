package app.init;

/**
 * Server settings. The base URL of the app's server is the setting "app.base.url"
 * (a system property, given by the start command and the tests).
 */
public final class PrefsStore {
    public static final PrefsStore INSTANCE = new PrefsStore();

    private PrefsStore() {
    }

    // Whether the app runs for the first time since its install: the statistics keep that as their
    // enabled flag (StatsManager sets it to "not a fresh install").
    public final boolean isNotStarted() {
        return !app.stats.util.PrefsStore.isEnabled();
    }

    public static String getPrimaryString() {
        return System.getProperty("app.base.url", "");
    }

    // The web tab's page (the setting "app.web.url"; without it the app's server), where its login cookies go too.
    public static String getSecondaryString() {
        return System.getProperty("app.web.url", getPrimaryString());
    }

    public static String getValueString() {
        return getSecondaryString();
    }

    // How long (ms) the app must stay in the background before its return counts as a new visit
    // (the setting "app.short.timeout"; without it every return counts).
    public static long getShortTimeout() {
        return Long.getLong("app.short.timeout", 0L);
    }
}
