package toolbox;

import java.io.File;

import app.sdk.util.AppInfo;

/** Files in the app's cache directory. */
public final class CacheFiles {

    private CacheFiles() {
    }

    public static File cacheFile(String name) {
        return new File(AppInfo.getContext().getCacheDir(), name);
    }
}
