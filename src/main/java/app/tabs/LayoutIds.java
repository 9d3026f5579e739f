package app.tabs;

public final class LayoutIds {
    public static final int layoutId = 2130903040;
}
