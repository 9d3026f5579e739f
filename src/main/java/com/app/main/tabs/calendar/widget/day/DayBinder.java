/*
 * Contract for styling one day cell from its view, label, date and selection state.
 */
package com.app.main.tabs.calendar.widget.day;

import android.view.View;
import android.widget.TextView;

import org.joda.time.DateTime;

public interface DayBinder {
    void bindDay(View view, TextView textView, DateTime day, DateTime referenceDay, boolean selected);
}
