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

    // Named by app.carousel.CarouselView and CarouselItemView; paired with the values in declaration order (unsure).
    public static final int dialogLayout = res_7f0c05f9;
    public static final int bubbleLayout = res_7f0c05fc;
    // Named by app.carousel.TabBar (its item: an icon over a title); the next value in the same order (unsure).
    public static final int toast_layout = res_7f0c05fb;
    // Named by app.carousel.SoundMeterActivity; the next value in the same order (unsure).
    public static final int soundMeter = res_7f0c05fe;
}
