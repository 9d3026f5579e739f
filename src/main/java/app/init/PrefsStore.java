package app.init;

/**
 * Server settings. The base URL of the app's server is the setting "app.base.url"
 * (a system property, given by the start command and the tests).
 */
public final class PrefsStore {

    private PrefsStore() {
    }

    public static String getPrimaryString() {
        return System.getProperty("app.base.url", "");
    }
}
