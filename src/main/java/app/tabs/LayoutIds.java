/*
 * Holds layout resource ids; three alias generated R.layout fields, while layoutId is a fixed
 * literal.
 */
package app.tabs;

public final class LayoutIds {
    public static final int layoutId = 2130903040;
    public static final int activity_exit_confirm = com.stepandroid.gocts.R.layout.activity_exit_confirm;
    public static final int activity_target_manager = com.stepandroid.gocts.R.layout.activity_target_manager;
    public static final int fragmentTrendChart = com.stepandroid.gocts.R.layout.fragment_trend_chart;
}
