package app.config;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public static final AppContextHolder instance = INSTANCE;

    private static Context context;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context value) {
        context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }
}
