/*
 * Holds int color resource ids for the tabs package as public static final fields, which other
 * classes read instead of the app's R. The numbered colorRes fields are fixed literals, while the
 * named fields copy their values from the app's R.color when the app is built.
 */
package app.tabs;

public final class ColorResourceIds {
    public static final int colorRes01 = 2131099728;
    public static final int colorRes02 = 2131099750;
    public static final int colorRes03 = 2131100433;
    public static final int colorRes04 = 2131100431;
    public static final int colorRes05 = 2131099749;
    public static final int colorRes06 = 2131100427;
    public static final int colorRes07 = 2131100434;
    public static final int colorRes08 = 2131100442;
    public static final int colorRes09 = 2131100439;
    public static final int colorRes10 = 2131099688;
    public static final int colorRes11 = 2131099730;
    public static final int colorRes12 = 2131100425;
    public static final int colorRes13 = 2131100438;
    public static final int colorRes14 = 2131100428;
    public static final int colorRes15 = 2131100444;
    public static final int colorRes16 = 2131100432;
    public static final int colorRes17 = 2131100443;
    public static final int colorRes18 = 2131100430;
    /**
     * The RANGE_ fields give fills for low, mid and high ranges, a mid stroke, an indicator fill
     * and label text, as their R.color names say. BASE_TEXT_COLOR reads R.color.base_text_color.
     */
    public static final int RANGE_LOW_FILL = com.stepandroid.gocts.R.color.range_low_fill;
    public static final int RANGE_MID_FILL = com.stepandroid.gocts.R.color.range_mid_fill;
    public static final int RANGE_MID_STROKE = com.stepandroid.gocts.R.color.range_mid_stroke;
    public static final int RANGE_HIGH_FILL = com.stepandroid.gocts.R.color.range_high_fill;
    public static final int RANGE_INDICATOR_FILL = com.stepandroid.gocts.R.color.range_indicator_fill;
    public static final int RANGE_LABEL_TEXT = com.stepandroid.gocts.R.color.range_label_text;
    public static final int BASE_TEXT_COLOR = com.stepandroid.gocts.R.color.base_text_color;
}
