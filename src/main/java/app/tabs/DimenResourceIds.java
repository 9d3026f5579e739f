/*
 * Holds int resource ids filed under a dimen name as public static final fields. The numbered
 * dimenRes fields are fixed literals, and StringResourceIds reuses several of them as its
 * range_hint, value_label, low_label, total_label and date_range values. The last two fields take
 * their values from the app's R.string.
 */
package app.tabs;

public final class DimenResourceIds {
    /**
     * Literal ids do not follow changes to the app's R, unlike the R-backed fields below. As
     * compile-time constants, their values are also copied into every class that reads them.
     */
    public static final int dimenRes01 = 2131755518;
    public static final int dimenRes02 = 2131755521;
    public static final int dimenRes03 = 2131755539;
    public static final int dimenRes04 = 2131755529;
    public static final int dimenRes05 = 2131755527;
    public static final int dimenRes06 = 2131755562;
    public static final int dimenRes07 = 2131755545;
    public static final int dimenRes08 = 2131755520;
    public static final int dimenRes09 = 2131755524;
    public static final int dimenRes10 = 2131755530;
    public static final int dimenRes11 = 2131755533;
    public static final int dimenRes12 = 2131755532;
    public static final int dimenRes13 = 2131755560;
    public static final int dimenRes14 = 2131755537;
    public static final int dimenRes15 = 2131755086;
    public static final int dimenRes16 = 2131755519;
    public static final int dimenRes17 = 2131755523;
    public static final int dimenRes18 = 2131755531;
    public static final int dimenRes19 = 2131755525;
    public static final int dimenRes20 = 2131755535;
    public static final int dimenRes21 = 2131755528;
    public static final int dimenRes22 = 2131755538;
    public static final int dimenRes23 = 2131755559;
    public static final int dimenRes24 = 2131755536;
    public static final int dimenRes25 = 2131755557;
    public static final int dimenRes26 = 2131755534;
    public static final int dimenRes27 = 2131755552;
    public static final int dimenRes28 = 2131755561;
    public static final int dimenRes29 = 2131755544;
    public static final int dimenRes30 = 2131755551;
    public static final int dimenRes31 = 2131755526;
    public static final int dimenRes32 = 2131755540;
    public static final int dimenRes33 = 2131755558;
    // the settings page's web page titles (strings), through the app's R
    public static final int detailScreenText = com.stepandroid.gocts.R.string.settings_detail;
    public static final int helpScreenText = com.stepandroid.gocts.R.string.settings_help;
}
