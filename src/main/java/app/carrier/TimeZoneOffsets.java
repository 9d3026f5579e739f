/*
 * Returns the default time zone's offset from UTC at this moment, including daylight saving, in
 * the given unit. For UTC+5:30 this is 330 in MINUTES, or 5 in HOURS because convert truncates.
 */
package app.carrier;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeZoneOffsets {
    public static long getTimeZoneOffset(TimeUnit timeUnit) {
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        return timeUnit.convert(tz.getOffset(cal.getTimeInMillis()), TimeUnit.MILLISECONDS);
    }
}
