package app.tabs;

/**
 * These are compile-time int constants, so readers hold copies of the values, not references.
 * Edits here take effect only where the reading classes are compiled again. They can also serve as
 * switch case labels.
 */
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
    /**
     * stringRes13 holds the smallest value, 2131494426, and stringRes22 the largest, 2131494458;
     * suffix numbers don't follow value order.
     */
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
    public static final int dialogCountdown = com.stepandroid.gocts.R.layout.dialog_daily_countdown;
    public static final int fragmentSettings = com.stepandroid.gocts.R.layout.fragment_settings;
}
