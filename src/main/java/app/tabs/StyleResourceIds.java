/*
 * Holds style and drawable resource ids as public static final fields for the tabs package. The
 * numbered styleRes fields are fixed literals. The named fields read R.drawable from the app,
 * giving tab icons in a selected and an unselected form plus a calendar day background.
 */
package app.tabs;

public final class StyleResourceIds {
    /**
     * These literal values stay as written in source and do not change with the app's R.
     */
    public static final int styleRes01 = 2131231726;
    public static final int styleRes02 = 2131231729;
    public static final int styleRes03 = 2131231736;
    public static final int styleRes04 = 2131231734;
    public static final int styleRes05 = 2131231728;
    public static final int styleRes06 = 2131231731;
    public static final int styleRes07 = 2131231738;
    public static final int styleRes08 = 2131231741;
    public static final int styleRes09 = 2131231740;
    public static final int styleRes10 = 2131231783;
    public static final int styleRes11 = 2131231725;
    public static final int styleRes12 = 2131231727;
    public static final int styleRes13 = 2131231730;
    public static final int styleRes14 = 2131231739;
    public static final int styleRes15 = 2131231732;
    public static final int styleRes16 = 2131231780;
    public static final int styleRes17 = 2131231735;
    public static final int styleRes18 = 2131231782;
    public static final int styleRes19 = 2131231742;
    public static final int styleRes20 = 2131231733;
    /**
     * There are four icons, one selected and one unselected for each of the two tabs. They are
     * named to match the IdResourceIds.first_tab_icon and second_tab_icon views.
     */
    public static final int ic_first_tab_selected = com.stepandroid.gocts.R.drawable.gender_first_tab_selected;
    public static final int ic_first_tab_unselected = com.stepandroid.gocts.R.drawable.gender_first_tab_unselected;
    public static final int ic_second_tab_selected = com.stepandroid.gocts.R.drawable.gender_second_tab_selected;
    public static final int ic_second_tab_unselected = com.stepandroid.gocts.R.drawable.gender_second_tab_unselected;
    // The calendar's selected day (com.app.main.tabs.calendar.widget.day.CalendarDayBinder), tinted by the binder.
    public static final int selectedDayBackground = com.stepandroid.gocts.R.drawable.calendar_selected_day;
}
