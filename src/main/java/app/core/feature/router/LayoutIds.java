package app.core.feature.router;

public final class LayoutIds {
    public static final int RES_7F0C0044 = 2131492932;
    public static final int RES_7F0C0043 = 2131492931;
    public static final int RES_7F0C0045 = 2131492933;

    // Names the pop-up activities use, paired with the values in declaration order (unsure).
    public static final int centerDialogLayout = RES_7F0C0044;
    public static final int topDialogLayout = RES_7F0C0043;
    public static final int timer_layout = RES_7F0C0045;
}
