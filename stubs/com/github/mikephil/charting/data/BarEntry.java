/* Stand-in for MPAndroidChart (not served): one bar of a bar chart, its x and its height y. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
