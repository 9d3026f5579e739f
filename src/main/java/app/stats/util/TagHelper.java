package app.stats.util;

import android.text.TextUtils;

/** Checks of the values an event builder is given. */
public final class TagHelper {
    private TagHelper() {
    }

    public static void validate(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("empty tag");
        }
    }

    /** The number the text holds, or -1 when it holds none. */
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
