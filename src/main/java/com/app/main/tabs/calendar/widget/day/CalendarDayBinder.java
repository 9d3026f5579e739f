/*
 * Styles one calendar day cell. When the day is selected, its label gets a tinted background and
 * the selected color. Otherwise a future day gets the highlight color. The companion view is shown
 * only for the date matching CalendarUtils.today. Colors and text size are fixed in the
 * constructor and apply to every bindDay call.
 */
package com.app.main.tabs.calendar.widget.day;

import app.tabs.StyleResourceIds;
import com.app.main.tabs.calendar.widget.util.CalendarUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import org.joda.time.DateTime;

public class CalendarDayBinder implements DayBinder {
    public Context context;
    public final int markColor;
    public final int highlightTextColor;
    public int selectedTextColor;
    public int defaultTextColor;
    public float textSize;

    public CalendarDayBinder(Context context, @ColorInt int markColor, @ColorInt int highlightTextColor, @ColorInt int selectedTextColor, @ColorInt int defaultTextColor, float textSize) {
        this.context = context;
        this.markColor = markColor;
        this.highlightTextColor = highlightTextColor;
        this.selectedTextColor = selectedTextColor;
        this.defaultTextColor = defaultTextColor;
        this.textSize = textSize;
    }

    @Override
    public void bindDay(View view, TextView textView, DateTime day, DateTime referenceDay, boolean selected) {
        // A fresh drawable is fetched and tinted on every bind. SRC_ATOP keeps the shape's alpha
        // but paints it in markColor, and the drawable is only used for a selected day.
        Drawable drawable = ContextCompat.getDrawable(context, StyleResourceIds.selectedDayBackground);
        drawable.setColorFilter(markColor, PorterDuff.Mode.SRC_ATOP);
        DateTime today = CalendarUtils.today;
        if (selected) {
            textView.setBackground(drawable);
            textView.setTextColor(selectedTextColor);
            view.setVisibility(View.INVISIBLE);
        } else {
            textView.setBackground(null);
            textView.setTextColor(defaultTextColor);
            // isAfterNow compares against the current instant including time, so a later hour of
            // today also gets the highlight color.
            textView.setTextColor(day.isAfterNow() ? highlightTextColor : defaultTextColor);
        }
        // Comparing local dates ignores the time, so 10:00 and 23:00 on the same date both match.
        // This check runs last, so it decides the view's visibility even for a selected day.
        if (day.toLocalDate().equals(today.toLocalDate())) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is in pixels, matching what
        // getTextSize returns.
        float f = textSize;
        // A text size of -1 keeps the view's current size.
        textView.setTextSize(0, f == -1.0f ? textView.getTextSize() : f);
    }
}
