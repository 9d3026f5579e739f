package app.storage.prefs.local.flag;

import android.content.Context;

/**
 * One switch in app-private preferences; a switch is on until it is turned off.
 */
public final class BooleanStore {
    static final String FILE = "flags";
    public final Context context;
    public final String key;

    private BooleanStore(Context context, String key) {
        this.context = context.getApplicationContext();
        this.key = key;
    }

    public static BooleanStore of(Context context, String key) {
        return new BooleanStore(context, key);
    }

    public boolean get() {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key, true);
    }
}
