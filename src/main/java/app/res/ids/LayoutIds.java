package app.res.ids;

public final class LayoutIds {
    public static final int res_7f0c05f9 = 2131494393;
    public static final int res_7f0c05fc = 2131494396;
    public static final int res_7f0c05fb = 2131494395;
    public static final int res_7f0c05fe = 2131494398;
    public static final int res_7f0c05f8 = 2131494392;
    public static final int res_7f0c05fa = 2131494394;
    public static final int res_7f0c05fd = 2131494397;
    public static final int res_7f0c05ff = 2131494399;
    public static final int res_7f0c0600 = 2131494400;

    // The bottom tab bar's item (app.carousel.TabBar): an icon over a title.
    public static final int toast_layout = com.stepandroid.gocts.R.layout.tab_bar_item;
    // The lucky wheel (app.carousel.CarouselView) and one of its slots (CarouselItemView).
    public static final int dialogLayout = com.stepandroid.gocts.R.layout.carousel_view;
    public static final int bubbleLayout = com.stepandroid.gocts.R.layout.carousel_item;
}
