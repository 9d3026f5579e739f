/*
 * Keeps sign-in and task state as separate entries in MmkvStore, reached through the single
 * SignPrefs instance held in prefs. Nothing is cached in memory: each getter reads the store when
 * called and each setter writes to it at once, except setFlag, which goes to AppSettings. The
 * sign-in day is a date string formatted from the current time. It is compared as text with the
 * stored one, so on a new calendar day isSignedToday clears its flag and reports false.
 */
package app.coin.ui;

import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;
import app.tabs.AppSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 签到辅助类 — MmkvStore 封装
 */
public final class SignPrefsHelper {

    static {
        StringDecryptor.decrypt("");
    }

    /**
     * Created once when the class loads; the marker constructor only forwards to the no-argument
     * one.
     */
    public static final SignPrefs prefs = new SignPrefs(null);

    /**
     * These keys are decrypted once at class load. isSignedToday reads the date under signDateKey
     * and saveSignDate writes it there, while markSignedToday stores its date under signFlagKey.
     */
    public static final String signDateKey = StringDecryptor.decrypt("");
    public static final String signFlagKey = StringDecryptor.decrypt("");

    public static final class SignPrefs {
        public SignPrefs() {
        }

        public SignPrefs(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns 50 when no limit has been stored.
         */
        public final int getDailyLimit() {
            return MmkvStore.accessor.getIntOrDefault(
                    StringDecryptor.decrypt(""), 50);
        }

        /**
         * Clears the value setSignedToday writes before storing the new limit, so changing the
         * limit also resets that flag.
         */
        public final void setDailyLimit(int limit) {
            setSignedToday(false);
            MmkvStore.accessor.putInt(StringDecryptor.decrypt(""), limit);
        }

        public final void setSignedToday(boolean isSignedToday) {
            MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), isSignedToday);
        }

        public final boolean isSignPopupShown() {
            return MmkvStore.accessor.getBooleanOrDefault(
                    StringDecryptor.decrypt(""), false);
        }

        public final void markSignPopupShown() {
            MmkvStore.accessor.putBoolean(
                    StringDecryptor.decrypt(""), true);
        }

        // 保存的日期不是今天时，先重置状态再返回 false
        public final boolean isSignedToday() {
            String signDate = MmkvStore.accessor.getStringOrDefault(SignPrefsHelper.getSignDateKey(), "");
            long timeMillis = System.currentTimeMillis();
            // Locale.US keeps the formatted text independent of the device language, so the text
            // comparison with the stored date gives the same result on any device.
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    StringDecryptor.decrypt(""), Locale.US);
            String timeStr = dateFormat.format(new Date(timeMillis));
            if (!Intrinsics.areEqual(signDate, timeStr)) {
                MmkvStore.accessor.putBoolean(
                        StringDecryptor.decrypt(""), false);
                return false;
            }
            return MmkvStore.accessor.getBooleanOrDefault(
                    StringDecryptor.decrypt(""), false);
        }

        /**
         * Sets a flag, then stores today's date under signFlagKey. That leaves the date
         * isSignedToday compares against unchanged; saveSignDate is the method that updates it.
         */
        public final void markSignedToday() {
            MmkvStore.accessor.putBoolean(
                    StringDecryptor.decrypt(""), true);
            long timeMillis = System.currentTimeMillis();
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    StringDecryptor.decrypt(""), Locale.US);
            String timeStr = dateFormat.format(new Date(timeMillis));
            MmkvStore.Accessor accessor = MmkvStore.accessor;
            accessor.putString(SignPrefsHelper.getSignFlagKey(), timeStr);
        }

        /**
         * After this runs, a same-day isSignedToday call passes the date check and returns its
         * stored flag instead of resetting it.
         */
        public final void saveSignDate() {
            long timeMillis = System.currentTimeMillis();
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    StringDecryptor.decrypt(""), Locale.US);
            String timeStr = dateFormat.format(new Date(timeMillis));
            MmkvStore.Accessor accessor = MmkvStore.accessor;
            accessor.putString(SignPrefsHelper.getSignDateKey(), timeStr);
            MmkvStore.accessor.putBoolean(
                    StringDecryptor.decrypt(""), true);
        }

        public final boolean isRewardPending() {
            // Asks the store whether the entry exists instead of reading a boolean value from it.
            return MmkvStore.accessor.contains(StringDecryptor.decrypt(""));
        }

        public final void setRewardPending(boolean isRewardPending) {
            MmkvStore.accessor.putBoolean(
                    StringDecryptor.decrypt(""), isRewardPending);
        }

        public final boolean isRewardClaimed() {
            // Like the other boolean getters here, this falls back to false when the entry is
            // absent.
            return MmkvStore.accessor.getBooleanOrDefault(
                    StringDecryptor.decrypt(""), false);
        }

        public final void markRewardClaimed() {
            MmkvStore.accessor.putBoolean(
                    StringDecryptor.decrypt(""), true);
        }

        public final boolean isSignReminderOn() {
            return MmkvStore.accessor.getBooleanOrDefault(
                    StringDecryptor.decrypt(""), false);
        }

        public final boolean isTaskRunning() {
            return MmkvStore.accessor.getBooleanOrDefault(
                    StringDecryptor.decrypt(""), false);
        }

        public final void markTaskRunning() {
            MmkvStore.accessor.putBoolean(
                    StringDecryptor.decrypt(""), true);
        }

        // Set when the lucky wheel is closed by its confirm button (app.ui.dialogs.OptionDialog); the flag
        // app.tabs.AppSettings keeps (BaseTabActivity sets it there).
        public final void setFlag(boolean value) {
            AppSettings.INSTANCE.setFlag(value);
        }

        // Written from their callers (the home channel, the home screen's task popup and first tab).
        // The flag setFlag sets: while it is on, the home screen's dialogs stay away.
        public final boolean isAdDisabled() {
            return MmkvStore.accessor.getBooleanOrDefault(StringDecryptor.decrypt(""), false);
        }

        /**
         * Stores the count as given, with no range check.
         */
        public final void setStepCount(int stepCount) {
            MmkvStore.accessor.putInt(StringDecryptor.decrypt(""), stepCount);
        }

        public final boolean isTaskUnfinished() {
            return MmkvStore.accessor.getBooleanOrDefault(StringDecryptor.decrypt(""), false);
        }

        public final boolean isTaskDisabled() {
            return MmkvStore.accessor.getBooleanOrDefault(StringDecryptor.decrypt(""), false);
        }

        public final boolean isLoggedOut() {
            return MmkvStore.accessor.getBooleanOrDefault(StringDecryptor.decrypt(""), false);
        }

        public final boolean isSignAvailable() {
            return MmkvStore.accessor.getBooleanOrDefault(StringDecryptor.decrypt(""), false);
        }

        /**
         * Writes false rather than removing the entry, so getters that default to false see the
         * same result either way.
         */
        public final void resetSignCache() {
            MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), false);
        }

        public final boolean isGuideShown() {
            return MmkvStore.accessor.getBooleanOrDefault(StringDecryptor.decrypt(""), false);
        }

        public final void markRewardShown() {
            MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), true);
        }
    }

    /**
     * Static accessors through which SignPrefs reads the keys that were decrypted at class load.
     */
    public static final String getSignDateKey() {
        return signDateKey;
    }

    public static final String getSignFlagKey() {
        return signFlagKey;
    }
}
