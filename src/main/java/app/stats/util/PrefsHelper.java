/*
 * Typed reads and writes over the private "app_stats" preferences, opened through AppInfo's
 * context on each call, so AppInfo.initSdk must have run first. Writes use apply: the value is
 * visible at once and reaches disk later.
 */
package app.stats.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.util.AppInfo;

/**
 * The analytics core's own settings, in the app's private preferences. A value stored under the key
 * with another type reads as the default.
 */
public final class PrefsHelper {
    private static final String FILE = "app_stats";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs() {
        return AppInfo.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static <T> T get(String key, Class<T> type, T defaultValue) {
        // getAll yields the value with its stored type, so a mismatch gives the default instead of
        // a ClassCastException; an int stored under a key and read through getLong returns the
        // default, since Integer is not Long.
        Object value = prefs().getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
