package app.cache.backup;

import android.content.Context;
import android.content.SharedPreferences;

/** The crash capture's settings: the last crash's time, the crashes not sent, the send consent. */
public final class PrefsHelper {

    private static final String FILE = "crash_report";
    private static final String LAST_CRASH = "last_crash";
    private static final String COUNT = "skipped_count";
    private static final String CONSENT = "send_consent";

    private PrefsHelper() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** When the last crash was captured (ms), 0 before any. */
    public static long getSavedLong(Context context) {
        return prefs(context).getLong(LAST_CRASH, 0L);
    }

    public static void setSavedLong(Context context, long value) {
        prefs(context).edit().putLong(LAST_CRASH, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /** How many reports the user chose not to send. */
    public static int getCount(Context context) {
        return prefs(context).getInt(COUNT, 0);
    }

    public static void incrementCount(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(COUNT, prefs.getInt(COUNT, 0) + 1).commit();
    }

    /** Whether the user agreed to send reports. */
    public static void commitBoolean(Context context, boolean value) {
        AppState.reportEnabled = value;
        prefs(context).edit().putBoolean(CONSENT, value).commit();
    }

    public static boolean getConsent(Context context) {
        return prefs(context).getBoolean(CONSENT, false);
    }
}
