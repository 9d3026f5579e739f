package app.shake.sensor;

import java.util.Date;

import app.bootstrap.StringDecryptor;

/**
 * Utility class to check whether the current time lies within a window built from date strings.
 */
public class ExpiryChecker {
    /**
     * @return true if current date/time is not after the end and not before the start
     */
    public static boolean isWithinWindow() {
        // Current date/time
        Date now = new Date(System.currentTimeMillis());

        // 1) Check expiry - build end-date string
        String todayDate = DateUtils.formatNow(StringDecryptor.decrypt(""));
        String endDateTimeStr = todayDate + StringDecryptor.decrypt("");
        long endMillis = DateUtils.parseMillis(
            endDateTimeStr,
            StringDecryptor.decrypt("")
        );
        Date endDate = new Date(endMillis);
        if (now.after(endDate)) {
            return false;
        }

        // 2) Check start-window - build start-date string
        String startDateTimeStr = DateUtils.formatNow(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("");
        long startMillis = DateUtils.parseMillis(
            startDateTimeStr,
            StringDecryptor.decrypt("")
        );
        Date startDate = new Date(startMillis);
        return !now.before(startDate);
    }
}
