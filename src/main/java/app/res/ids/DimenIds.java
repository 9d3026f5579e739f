package app.res.ids;

public final class DimenIds {

    public static final int res_7f0803d0 = 2131231696;
    public static final int res_7f0803cd = 2131231693;
    public static final int res_7f0803d1 = 2131231697;

    // Drawables: a carousel slot's focused and unfocused backgrounds (CarouselItemView); paired in declaration order (unsure).
    public static final int marginDimen = res_7f0803d0;
    public static final int paddingDimen = res_7f0803cd;
}
