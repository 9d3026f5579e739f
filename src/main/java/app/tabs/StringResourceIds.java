/*
 * Holds int ids for strings and layouts used by the tabs package as public static final fields.
 * Numbered stringRes fields are fixed literals. The named fields read R.string or R.layout from
 * the app, except five that copy a numbered field from DimenResourceIds instead.
 */
package app.tabs;

public final class StringResourceIds {
    public static final int stringRes01 = 2131494427;
    public static final int stringRes02 = 2131494430;
    public static final int stringRes03 = 2131494450;
    public static final int stringRes04 = 2131494440;
    public static final int stringRes05 = 2131494435;
    public static final int stringRes06 = 2131494455;
    public static final int stringRes07 = 2131494429;
    public static final int stringRes08 = 2131494432;
    public static final int stringRes09 = 2131494441;
    public static final int stringRes10 = 2131494444;
    public static final int stringRes11 = 2131494443;
    public static final int stringRes12 = 2131494448;
    public static final int stringRes13 = 2131494426;
    public static final int stringRes14 = 2131494428;
    public static final int stringRes15 = 2131494431;
    public static final int stringRes16 = 2131494442;
    public static final int stringRes17 = 2131494433;
    public static final int stringRes18 = 2131494446;
    public static final int stringRes19 = 2131494436;
    public static final int stringRes20 = 2131494449;
    public static final int stringRes21 = 2131494447;
    public static final int stringRes22 = 2131494458;
    public static final int stringRes23 = 2131494445;
    public static final int stringRes24 = 2131494457;
    public static final int stringRes25 = 2131494453;
    public static final int stringRes26 = 2131494456;
    public static final int stringRes27 = 2131494434;
    public static final int stringRes28 = 2131494451;
    /**
     * These are layout ids, not strings: a daily countdown dialog and the settings fragment, both
     * from R.layout.
     */
    public static final int dialogCountdown = com.stepandroid.gocts.R.layout.dialog_daily_countdown;
    public static final int fragmentSettings = com.stepandroid.gocts.R.layout.fragment_settings;
    public static final int distance_unit = com.stepandroid.gocts.R.string.distance_unit;
    /**
     * main_title, range_hint, empty_text, value_label, low_label, total_label and date_range share
     * names with IdResourceIds view ids but hold different values. For example, main_title here is
     * R.string.distance_title, while IdResourceIds.main_title is idRes097.
     */
    public static final int main_title = com.stepandroid.gocts.R.string.distance_title;
    /**
     * The values read from DimenResourceIds follow those fields; for example, range_hint equals
     * dimenRes26. Editing a dimenRes literal therefore changes the matching entry here too.
     */
    public static final int range_hint = DimenResourceIds.dimenRes26;
    public static final int empty_text = com.stepandroid.gocts.R.string.distance_caption;
    public static final int value_label = DimenResourceIds.dimenRes20;
    public static final int low_label = DimenResourceIds.dimenRes24;
    public static final int total_label = DimenResourceIds.dimenRes11;
    public static final int date_range = DimenResourceIds.dimenRes14;
    public static final int detailTitle = com.stepandroid.gocts.R.string.trend_detail_title;
    /**
     * These are layout ids again: the gender_tabs and gender_values layouts, a loading overlay and
     * a web fragment layout.
     */
    public static final int fragment_tabs = com.stepandroid.gocts.R.layout.gender_tabs;
    public static final int fragment_value = com.stepandroid.gocts.R.layout.gender_values;
    public static final int overlayLayout = com.stepandroid.gocts.R.layout.overlay_loading;
    public static final int fragment_web = com.stepandroid.gocts.R.layout.fragment_web;
}
