package com.tools.common.util;

import java.util.Calendar;

/** The current time and the weekday name (周一…周日) of a time, as MyRecordActivity's rows name them. */
public final class WeekUtil {
    private static final String[] NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private WeekUtil() {
    }

    public static long today() {
        return System.currentTimeMillis();
    }

    public static String toWeekdayName(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
