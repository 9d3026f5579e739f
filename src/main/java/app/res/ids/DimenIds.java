package app.res.ids;

public final class DimenIds {

    public static final int res_7f0803d0 = 2131231696;
    public static final int res_7f0803cd = 2131231693;
    public static final int res_7f0803d1 = 2131231697;
}
