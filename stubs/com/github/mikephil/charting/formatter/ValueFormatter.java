/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): the
 * formatter the chart asks for its axis labels and value labels. By default a number is shown as is.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /** The text of a value drawn beside its point. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The text of an axis label at the given value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
