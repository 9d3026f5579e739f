package com.app.main.tabs.calendar.widget.util;

import org.joda.time.DateTime;

/** The calendar widget's day of reference: the binders mark the day cell that falls on it. */
public final class CalendarUtils {
    public static DateTime today = DateTime.now();
}
