package app.core.feature.router;

public final class DrawableIds {
    public static final int RES_7F080130 = 2131231024;
    public static final int RES_7F080133 = 2131231027;
    public static final int RES_7F080132 = 2131231026;
    public static final int RES_7F080137 = 2131231031;
    public static final int RES_7F08012F = 2131231023;
    public static final int RES_7F080131 = 2131231025;
    public static final int RES_7F080134 = 2131231028;
    public static final int RES_7F080138 = 2131231032;

    // The timer's backgrounds, paired with the values in declaration order (unsure).
    public static final int bg_dialog_dark = RES_7F080130;
    public static final int bg_dialog_light = RES_7F080133;
    public static final int bg_circle_icon_dark = RES_7F080132;
    public static final int bg_circle_icon_light = RES_7F080137;
    public static final int bg_rect_button_dark = RES_7F08012F;
    public static final int bg_rect_button_light = RES_7F080131;
    public static final int bg_circle_corner_dark = RES_7F080134;
    public static final int bg_circle_corner_light = RES_7F080138;
}
