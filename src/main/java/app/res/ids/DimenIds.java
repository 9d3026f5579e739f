package app.res.ids;

public final class DimenIds {

    public static final int res_7f0803d0 = 2131231696;
    public static final int res_7f0803cd = 2131231693;
    public static final int res_7f0803d1 = 2131231697;

    // The lucky wheel slot's backgrounds: the slot the wheel leaves, the slot it stands on.
    public static final int marginDimen = com.stepandroid.gocts.R.drawable.carousel_slot;
    public static final int paddingDimen = com.stepandroid.gocts.R.drawable.carousel_slot_current;
}
