package app.cache.backup;

import android.content.Context;

import java.io.File;

import app.crash.core.CrashBridge;

/** Removes the saved crash reports once the user has dealt with them. */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static void deleteLegacyFiles(Context context) {
        File[] files = CrashBridge.reportsDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
