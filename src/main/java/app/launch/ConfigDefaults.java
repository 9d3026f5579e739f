/*
 * Declares the app's tunable settings as static descriptors built once in the static initializer.
 * Each descriptor pairs a key with a default and, for numbers, a min-max range. A read asks the
 * EventLogger singleton's ConfigSource at call time, so results can change between calls. When
 * there is no logger or no source yet, the read falls back to the default. Numeric reads are
 * clamped into range, time reads convert through the stored TimeUnit, and nothing is cached.
 */
package app.launch;

import app.log.EventLogger;

import app.bootstrap.StringDecryptor;

import java.util.concurrent.TimeUnit;

public class ConfigDefaults {

    /**
     * Assigned in the static block below; the fields are not final, so any code can reassign them.
     */
    public static TimeConfig retentionWindow;
    public static TimeConfig dailyWindow;
    public static TimeConfig shortPollWindow;
    public static TimeConfig pollWindow;
    public static TimeConfig burstWindow;
    public static TimeConfig syncWindow;
    public static TimeConfig reportWindow;
    public static TimeConfig cleanupWindow;
    public static TimeConfig shortInterval;
    public static TimeConfig batchWindow;
    public static TimeConfig archiveWindow;
    public static TimeConfig sessionWindow;
    public static TimeConfig trimWindow;
    public static TimeConfig probeWindow;
    public static IntConfig sampleLimit;
    public static TimeConfig refreshWindow;
    public static TimeConfig heartbeatWindow;
    public static TimeConfig keepaliveWindow;
    public static TimeConfig dayWindow;
    public static TimeConfig monthWindow;
    public static TimeConfig pingInterval;
    public static TimeConfig minuteWindow;
    public static TimeConfig statusWindow;
    public static TimeConfig rollupWindow;
    public static TimeConfig weekWindow;
    public static IntConfig maxEntries;
    public static BoolConfig featureSwitch1;
    public static BoolConfig featureSwitch2;
    public static BoolConfig featureSwitch3;
    public static BoolConfig featureSwitch4;
    public static BoolConfig featureSwitch5;
    public static BoolConfig featureSwitch6;
    public static BoolConfig featureSwitch7;
    public static BoolConfig featureSwitch8;
    public static BoolConfig featureSwitch9;
    public static BoolConfig featureSwitch10;
    public static BoolConfig featureSwitch11;
    public static BoolConfig featureSwitch12;
    public static BoolConfig featureSwitch13;

    static {
        // Constructor arguments are key, minimum, maximum, default and, for TimeConfig, the unit
        // shared by all three numbers.
        new TimeConfig(StringDecryptor.decrypt(""), 0, 30, 1, TimeUnit.MINUTES);
        new IntConfig(StringDecryptor.decrypt(""), 1, 10, 2);
        // retentionWindow defaults to 3 hours within 1 to 336. A source value of 500 is clamped to
        // 336, so getMillis returns 336 × 3,600,000 = 1,209,600,000.
        retentionWindow = new TimeConfig(StringDecryptor.decrypt(""), 1, 336, 3, TimeUnit.HOURS);
        dailyWindow = new TimeConfig(StringDecryptor.decrypt(""), 1, 48, 1, TimeUnit.HOURS);
        shortPollWindow = new TimeConfig(StringDecryptor.decrypt(""), 10, 1440, 10, TimeUnit.MINUTES);
        pollWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 30, TimeUnit.MINUTES);
        burstWindow = new TimeConfig(StringDecryptor.decrypt(""), 0, 20, 3, TimeUnit.MINUTES);
        syncWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 30, TimeUnit.MINUTES);
        reportWindow = new TimeConfig(StringDecryptor.decrypt(""), 60, 1440, 120, TimeUnit.MINUTES);
        cleanupWindow = new TimeConfig(StringDecryptor.decrypt(""), 60, 1440, 120, TimeUnit.MINUTES);
        // shortInterval counts seconds: the default 5 gives getMillis 5000 and getSeconds 5.
        shortInterval = new TimeConfig(StringDecryptor.decrypt(""), 1, 60, 5, TimeUnit.SECONDS);
        batchWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 120, TimeUnit.MINUTES);
        archiveWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 2880, 120, TimeUnit.MINUTES);
        sessionWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 30, TimeUnit.MINUTES);
        trimWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 60, TimeUnit.MINUTES);
        probeWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 60, TimeUnit.MINUTES);
        sampleLimit = new IntConfig(StringDecryptor.decrypt(""), 0, 100, 20);
        new TimeConfig(StringDecryptor.decrypt(""), 60, 1440, 480, TimeUnit.MINUTES);
        refreshWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 60, TimeUnit.MINUTES);
        heartbeatWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 60, TimeUnit.MINUTES);
        keepaliveWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 30, TimeUnit.MINUTES);
        dayWindow = new TimeConfig(StringDecryptor.decrypt(""), 1, 168, 24, TimeUnit.HOURS);
        monthWindow = new TimeConfig(StringDecryptor.decrypt(""), 1, 720, 168, TimeUnit.HOURS);
        // pingInterval's default equals its minimum, so any configured value below 5 reads back as
        // 5 seconds.
        pingInterval = new TimeConfig(StringDecryptor.decrypt(""), 5, 3600, 5, TimeUnit.SECONDS);
        minuteWindow = new TimeConfig(StringDecryptor.decrypt(""), 1, 60, 3, TimeUnit.MINUTES);
        new IntConfig(StringDecryptor.decrypt(""), 1, 100, 3);
        new TimeConfig(StringDecryptor.decrypt(""), 10, 60, 30, TimeUnit.MINUTES);
        statusWindow = new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 30, TimeUnit.MINUTES);
        rollupWindow = new TimeConfig(StringDecryptor.decrypt(""), 1, 168, 3, TimeUnit.HOURS);
        weekWindow = new TimeConfig(StringDecryptor.decrypt(""), 1, 168, 24, TimeUnit.HOURS);
        // maxEntries accepts 100 to 1,000,000; a configured 50 reads as 100 and 2,000,000 reads as
        // 1,000,000.
        maxEntries = new IntConfig(StringDecryptor.decrypt(""), 100, 1000000, 10000);
        new IntConfig(StringDecryptor.decrypt(""), 0, 1000, 100);
        new IntConfig(StringDecryptor.decrypt(""), 0, 1000, 10);
        new IntConfig(StringDecryptor.decrypt(""), 0, 1000, 100);
        new IntConfig(StringDecryptor.decrypt(""), 0, 1000, 10);
        new TimeConfig(StringDecryptor.decrypt(""), 30, 1440, 480, TimeUnit.MINUTES);
        new IntConfig(StringDecryptor.decrypt(""), 0, 102400, 1);
        new IntConfig(StringDecryptor.decrypt(""), 0, 102400, 1);
        // BoolConfig entries carry no range, and each one in this block defaults to true.
        new BoolConfig(StringDecryptor.decrypt(""), true);
        new BoolConfig(StringDecryptor.decrypt(""), true);
        new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch1 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch2 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch3 = new BoolConfig(StringDecryptor.decrypt(""), true);
        new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch4 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch5 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch6 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch7 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch8 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch9 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch10 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch11 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch12 = new BoolConfig(StringDecryptor.decrypt(""), true);
        featureSwitch13 = new BoolConfig(StringDecryptor.decrypt(""), true);
        new BoolConfig(StringDecryptor.decrypt(""), true);
    }

    /**
     * A duration setting whose raw number is in unit; getValue yields that number clamped, and
     * getMillis and getSeconds convert it with TimeUnit.
     */
    public static class TimeConfig {
        public final String key;
        public final long minValue;
        public final long maxValue;
        public final long defaultValue;
        /**
         * Applies equally to minValue, maxValue, defaultValue and whatever number the source
         * returns.
         */
        public final TimeUnit unit;

        /**
         * No checks are made on the range here; getValue applies it on every read instead.
         */
        public TimeConfig(String key, long minValue, long maxValue, long defaultValue, TimeUnit unit) {
            this.key = key;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.defaultValue = defaultValue;
            this.unit = unit;
        }

        /**
         * Reads and clamps afresh on each call; TimeUnit.toMillis saturates at Long.MAX_VALUE
         * instead of overflowing.
         */
        public long getMillis() {
            long value = getValue();
            return unit.toMillis(value);
        }

        /**
         * Minutes and hours convert by multiplying, e.g. pollWindow's default of 30 minutes gives
         * 1800.
         */
        public long getSeconds() {
            long value = getValue();
            return unit.toSeconds(value);
        }

        /**
         * Being final, it can't be overridden, so getMillis and getSeconds always see the clamped
         * value. Exceptions from the source are not caught and reach the caller.
         */
        public final long getValue() {
            long result = defaultValue;
            EventLogger logger = EventLogger.getInstance();
            if (logger != null) {
                ConfigSource source = logger.getConfigSource();
                if (source != null) {
                    result = source.getLong(key, defaultValue);
                }
            }
            // The upper bound is applied first and the lower one second, so if a range had its
            // minimum above its maximum, the minimum would win.
            if (result > maxValue) {
                result = maxValue;
            }
            if (result < minValue) {
                result = minValue;
            }
            return result;
        }
    }

    /**
     * Same lookup and clamping as TimeConfig, but for int values read through getInt and with no
     * unit conversion.
     */
    public static class IntConfig {
        public final String key;
        public final int minValue;
        public final int maxValue;
        public final int defaultValue;

        public IntConfig(String key, int minValue, int maxValue, int defaultValue) {
            this.key = key;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.defaultValue = defaultValue;
        }

        /**
         * For sampleLimit (0 to 100, default 20), a source value of 150 returns 100, and with no
         * logger the result is 20.
         */
        public int getValue() {
            int result = defaultValue;
            EventLogger logger = EventLogger.getInstance();
            if (logger != null) {
                ConfigSource source = logger.getConfigSource();
                if (source != null) {
                    result = source.getInt(key, defaultValue);
                }
            }
            if (result > maxValue) {
                result = maxValue;
            }
            if (result < minValue) {
                result = minValue;
            }
            return result;
        }
    }

    /**
     * A boolean setting stored as an int in the source: zero means false and any other value means
     * true.
     */
    public static class BoolConfig {
        public final String key;
        public final boolean defaultValue;

        public BoolConfig(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean getValue() {
            boolean value = defaultValue;
            EventLogger logger = EventLogger.getInstance();
            if (logger != null) {
                ConfigSource source = logger.getConfigSource();
                if (source != null) {
                    // The default goes in as 1 or 0 so a missing key maps back to the same
                    // boolean. Nothing is clamped, so a stored -1 also reads as true.
                    int iValue = source.getInt(key, defaultValue ? 1: 0);
                    value = (iValue != 0);
                }
            }
            return value;
        }
    }
}
