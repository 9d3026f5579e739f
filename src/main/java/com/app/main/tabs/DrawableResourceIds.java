/*
 * Copies three drawable ids from the app's R: the mode on and off icons and the chart's fill.
 */
package com.app.main.tabs;

import com.stepandroid.gocts.R;

public final class DrawableResourceIds {
    public static final int ic_mode_on = R.drawable.ic_mode_on;
    public static final int ic_mode_off = R.drawable.ic_mode_off;
    public static final int chartFill = R.drawable.chart_fill;

    private DrawableResourceIds() {
    }
}
