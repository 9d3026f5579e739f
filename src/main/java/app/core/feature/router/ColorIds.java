package app.core.feature.router;

public final class ColorIds {
    public static final int RES_7F060099 = 2131099801;
}
