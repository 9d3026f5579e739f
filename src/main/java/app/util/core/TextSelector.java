package app.util.core;

/**
 * Text for a report: the given text, or an empty one when there is none (unless null is to be kept).
 */
public final class TextSelector {
    private TextSelector() {
    }

    public static String selectText(String text, boolean keepNull) {
        return text != null || keepNull ? text : "";
    }

    /** selectText(text, keepNull) with keepNull left at its default (false) when bit 2 of mask is set. */
    public static String selectText(String text, boolean keepNull, int mask, Object unused) {
        return selectText(text, (mask & 2) == 0 && keepNull);
    }
}
