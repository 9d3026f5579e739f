package app.analytics.events;

import runtime.jvm.checks.NullChecks;
import runtime.text.StringSplitter;

import android.content.Context;
import android.util.TypedValue;

import app.bootstrap.StringDecryptor;
import app.config.AppContextHolder;

public final class ResourceUtilsKt {
    public static final Context appContext;

    static {
        Context context = AppContextHolder.INSTANCE.getContext();
        NullChecks.checkNotNull(context);
        appContext = context;
    }

    public static final boolean isValidText(String str) {
        if (str == null) {
            return false;
        }
        return !StringSplitter.contains((CharSequence) str, (CharSequence) StringDecryptor.decrypt(""), false, 2, (Object) null);
    }

    public static final int dpToPx(float f) {
        return (int) TypedValue.applyDimension(1, f, appContext.getResources().getDisplayMetrics());
    }

    public static final int dpToPx(int i) {
        return (int) TypedValue.applyDimension(1, i, appContext.getResources().getDisplayMetrics());
    }

    public static final int parseIntOrZero(String str) {
        NullChecks.checkParameterNotNull(str, StringDecryptor.decrypt(""));
        try {
            return Integer.parseInt(str);
        } catch (Exception unused) {
            return 0;
        }
    }
}
