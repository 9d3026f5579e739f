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
}
