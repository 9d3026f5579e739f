package app.sdk.util.cache;

import android.content.Context;

import java.io.File;

/**
 * Whether the app's local store (app.sdk.data.store.source.local.prefs.Prefs, kept in the app's files
 * directory) can be used.
 */
public final class CacheInfo {

    public static final CacheInfo INSTANCE = new CacheInfo();

    private CacheInfo() {
    }

    public final boolean isEnabled(Context context) {
        File dir = context.getFilesDir();
        return dir != null && dir.canWrite();
    }
}
