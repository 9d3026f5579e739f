package com.app.main.tabs.calendar.widget.day;

import android.view.View;
import android.widget.TextView;

public interface DayBinder {
    void bindDay(View view, TextView textView, QQQ.CQCQUCQQ.OQCOQ.CCC day, QQQ.CQCQUCQQ.OQCOQ.CCC referenceDay, boolean selected);
}
