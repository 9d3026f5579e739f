/*
 * Date helpers built on a per-thread cache of SimpleDateFormat objects keyed by pattern.
 * formatDate and parseMillis with the default format get their formatter from getCachedFormat. Its
 * ThreadLocal map gives each thread its own instances, because SimpleDateFormat holds mutable
 * state. todayStartMillis computes local midnight in the default time zone, and isToday tests a
 * timestamp against the one-day window that starts there.
 */
package app.toast.date;

import app.bootstrap.StringDecryptor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DateUtils {

    static {
        // The returned values are discarded; only the calls themselves run, once, at class load.
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public static long todayStartMillis() {
        // Keeps the current date and zeroes the time fields. A call at 15:30:20.250 local time
        // returns that same day's 00:00:00.000.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long parseMillis(String dateString) {
        return parseMillis(dateString, getDefaultFormat());
    }

    /**
     * Prints the stack trace and returns -1 when the text cannot be parsed, so -1 signals failure
     * to callers.
     */
    public static long parseMillis(String dateString, @NonNull DateFormat format) {
        try {
            return format.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String formatDate(long timeMillis, @NonNull String format) {
        // The pattern string is resolved through the per-thread cache, so a repeated pattern
        // reuses one formatter per thread.
        return formatDate(timeMillis, getCachedFormat(format));
    }

    public static String formatDate(long timeMillis, @NonNull DateFormat format) {
        return format.format(new Date(timeMillis));
    }

    public static SimpleDateFormat getDefaultFormat() {
        return getCachedFormat(StringDecryptor.decrypt(""));
    }

    public static final ThreadLocal<Map<String, SimpleDateFormat>> formatCache = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        public Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getCachedFormat(String pattern) {
        Map<String, SimpleDateFormat> formats = formatCache.get();
        SimpleDateFormat format = formats.get(pattern);
        // The first use of a pattern on a thread creates and stores its formatter. An invalid
        // pattern throws IllegalArgumentException from the constructor, and nothing is cached.
        if (format == null) {
            format = new SimpleDateFormat(pattern);
            formats.put(pattern, format);
        }
        return format;
    }

    public static boolean isToday(long timeMillis) {
        long todayStartMillis = todayStartMillis();
        // The window is half-open. With start S, S plus 86,399,999 ms counts as today and S plus
        // 86,400,000 ms does not.
        return timeMillis >= todayStartMillis && timeMillis < todayStartMillis + TimeUnit.DAYS.toMillis(1);
    }
}
