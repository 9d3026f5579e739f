/*
 * Static accessors over MmkvStore.accessor for the shake detector's persisted values, each getter
 * and setter pair sharing one key held in a static field set when the class loads. The score is
 * kept as a float; ShakeDetector casts it to int on load and writes ints back. Absent keys read as
 * 0 for numbers, false for the wake flag, true for the enabled flag and an empty string for the
 * date.
 */
package app.shake.sensor;

import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;

public class ShakePrefs {

    public static final String magnitude = StringDecryptor.decrypt("");
    public static final String score = StringDecryptor.decrypt("");
    public static final String enabled = StringDecryptor.decrypt("");
    public static final String peak = StringDecryptor.decrypt("");
    public static final String wake = StringDecryptor.decrypt("");
    public static final String time = StringDecryptor.decrypt("");
    public static final String date = StringDecryptor.decrypt("");


    public static float getScore() {
        return MmkvStore.accessor.getFloat(score, 0);
    }

    public static void setMagnitude(float value) {
        MmkvStore.accessor.putFloat(magnitude, value);
    }

    public static void setWake(boolean isWake) {
        MmkvStore.accessor.putBoolean(wake, isWake);
    }

    public static boolean isWake() {
        return  MmkvStore.accessor.getBoolean(wake, false);
    }

    public static long getTime() {
        return MmkvStore.accessor.getLong(time, 0L);
    }

    public static float getPeak() {
        return MmkvStore.accessor.getFloat(peak, 0);
    }

    public static void setScore(float value) {
        MmkvStore.accessor.putFloat(score, value);
    }

    public static void setTime(long value) {
        MmkvStore.accessor.putLong(time, value);
    }

    public static void setDate(String value) {
        MmkvStore.accessor.putString(date, value);
    }

    public static void setEnabled(boolean value) {
        MmkvStore.accessor.putBoolean(enabled, value);
    }

    public static boolean isEnabled() {
        // Defaulting to true means the feature counts as enabled until setEnabled(false) is
        // stored.
        return MmkvStore.accessor.getBoolean(enabled, true);
    }

    public static float getMagnitude() {
        return MmkvStore.accessor.getFloat(magnitude, 0);
    }

    public static void setPeak(float value) {
        MmkvStore.accessor.putFloat(peak, value);
    }

    public static String getDate() {
        return MmkvStore.accessor.getString(date, "");
    }
}
