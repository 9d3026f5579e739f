/*
 * Gives small helpers that need the application Context, captured once from AppContextHolder when
 * the class loads: a text filter, dp-to-pixel conversion and lenient integer parsing.
 */
package app.analytics.events;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.util.TypedValue;

import app.bootstrap.StringDecryptor;
import app.config.AppContextHolder;

public final class ResourceUtilsKt {
    public static final Context appContext;

    static {
        Context context = AppContextHolder.INSTANCE.getContext();
        // If AppContextHolder has no context yet, class initialization fails here, so a context
        // must be set before first use.
        Intrinsics.checkNotNull(context);
        appContext = context;
    }

    public static final boolean isValidText(String str) {
        if (str == null) {
            return false;
        }
        // Returns false for null or for text that contains the decrypted substring, compared
        // case-sensitively.
        return !StringsKt.contains((CharSequence) str, (CharSequence) StringDecryptor.decrypt(""), false);
    }

    public static final int dpToPx(float f) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates. For example, 1.5dp at
        // density 1.5 gives 2.25, which becomes 2.
        return (int) TypedValue.applyDimension(1, f, appContext.getResources().getDisplayMetrics());
    }

    public static final int dpToPx(int i) {
        return (int) TypedValue.applyDimension(1, i, appContext.getResources().getDisplayMetrics());
    }

    public static final int parseIntOrZero(String str) {
        // A null argument throws here, outside the try, so only non-numeric text gets the
        // fallback.
        Intrinsics.checkNotNullParameter(str, StringDecryptor.decrypt(""));
        try {
            return Integer.parseInt(str);
        } catch (Exception unused) {
            // Text that is not a number or lies outside the int range, such as "abc" or
            // "3000000000", yields 0.
            return 0;
        }
    }
}
