/*
 * Formats the current time and parses date strings with one SimpleDateFormat per thread, kept in a
 * ThreadLocal and reused by reapplying the requested pattern on every call. SimpleDateFormat holds
 * mutable state, so a per-thread instance keeps concurrent callers from corrupting each other's
 * results.
 */
package app.shake.sensor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static ThreadLocal<SimpleDateFormat> formatters = new ThreadLocal<>();

    public static String formatNow(String pattern) {
        SimpleDateFormat formatter = getFormatter();
        formatter.applyPattern(pattern);
        Date date = new Date(System.currentTimeMillis());
        return formatter.format(date);
    }

    public static long parseMillis(String date, String pattern) {
        SimpleDateFormat formatter = getFormatter();
        formatter.applyPattern(pattern);
        long time = 0;
        try {
            time = formatter.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static SimpleDateFormat getFormatter() {
        SimpleDateFormat formatter = formatters.get();
        if (formatter == null) {
            formatter = new SimpleDateFormat();
            formatters.set(formatter);
        }
        return formatter;
    }

}
