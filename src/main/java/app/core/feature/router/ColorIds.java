package app.core.feature.router;

public final class ColorIds {
    public static final int RES_7F060099 = 2131099801;

    public static final int highlightColor = RES_7F060099;
}
