/*
 * Declares 36 integer view identifiers as raw constants, followed by readable aliases. Each alias
 * points to a raw constant; the 18 aliases take the first 18 raw constants in declaration order,
 * and the last 18 raw constants have no alias in this class. All of them are compile-time
 * constants, so Java inlines their values into the classes that use them. Any class reading these
 * ids must be recompiled after a value changes.
 */
package app.res.ids;

public final class ResourceIds {
    /**
     * Each raw name spells its value in hexadecimal, e.g. 0x7f09004f = 2131296335.
     */
    public static final int res_7f09004f = 2131296335;
    public static final int res_7f090053 = 2131296339;
    public static final int res_7f0901cc = 2131296716;
    public static final int res_7f09012d = 2131296557;
    public static final int res_7f0900fa = 2131296506;
    public static final int res_7f09064e = 2131297870;
    public static final int res_7f090540 = 2131297600;
    public static final int res_7f090052 = 2131296338;
    public static final int res_7f090061 = 2131296353;
    public static final int res_7f09012e = 2131296558;
    public static final int res_7f09015a = 2131296602;
    public static final int res_7f090145 = 2131296581;
    public static final int res_7f090628 = 2131297832;
    public static final int res_7f0901c1 = 2131296705;
    /**
     * Raw constants are not sorted by value; this one, 2131296276, is lower than the first entry.
     * Only declaration order links raw constants to their aliases.
     */
    public static final int res_7f090014 = 2131296276;
    public static final int res_7f090051 = 2131296337;
    public static final int res_7f090055 = 2131296341;
    public static final int res_7f09012f = 2131296559;
    public static final int res_7f090064 = 2131296356;
    public static final int res_7f0901b5 = 2131296693;
    public static final int res_7f090658 = 2131297880;
    public static final int res_7f0900fb = 2131296507;
    public static final int res_7f0901c7 = 2131296711;
    public static final int res_7f090624 = 2131297828;
    public static final int res_7f09066d = 2131297901;
    public static final int res_7f0901c0 = 2131296704;
    public static final int res_7f0905a8 = 2131297704;
    public static final int res_7f0901b1 = 2131296689;
    public static final int res_7f09058f = 2131297679;
    public static final int res_7f0906a8 = 2131297960;
    public static final int res_7f09063e = 2131297854;
    public static final int res_7f09041c = 2131297308;
    public static final int res_7f090541 = 2131297601;
    public static final int res_7f0900d3 = 2131296467;
    public static final int res_7f0901cd = 2131296717;
    public static final int res_7f090605 = 2131297797;

    // Named by app.carousel.CarouselView (8 slots, then the action button) and CarouselItemView; paired with the
    // values in declaration order (unsure).
    public static final int titleViewId = res_7f09004f;
    /**
     * Each alias refers to a different raw constant, so no two alias names resolve to the same id.
     */
    public static final int imageViewId = res_7f090053;
    public static final int closeViewId = res_7f0901cc;
    public static final int iconViewId = res_7f09012d;
    public static final int textViewId = res_7f0900fa;
    public static final int contentViewId = res_7f09064e;
    public static final int containerViewId = res_7f090540;
    public static final int labelViewId = res_7f090052;
    public static final int messageViewId = res_7f090061;
    public static final int rootViewId = res_7f09012e;
    public static final int progressViewId = res_7f09015a;
    // Named by app.carousel.TabBar (its item's icon and title); the next values in the same order (unsure).
    public static final int tab_icon = res_7f090145;
    /**
     * Neighbouring aliases need not have close values, e.g. tab_icon is 2131296581 while tab_title
     * is 2131297832.
     */
    public static final int tab_title = res_7f090628;
    // Named by app.carousel.SoundMeterActivity (title bar, average, current and maximum level, needle); the next
    // values in the same order (unsure).
    public static final int titleBar = res_7f0901c1;
    public static final int avgText = res_7f090014;
    public static final int currentText = res_7f090051;
    public static final int maxText = res_7f090055;
    /**
     * needleView takes the 18th raw constant, res_7f09012f; the raw constants declared after it
     * are not aliased here.
     */
    public static final int needleView = res_7f09012f;
}
