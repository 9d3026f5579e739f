/*
 * Picks a directory path for app files, preferring external storage when StorageUtils reports it
 * available and using internal storage otherwise. Two flags choose between the cache and files
 * directories and between the File's own path and its absolute path. The result is a string, and
 * it is empty when the external directory cannot be obtained.
 */
package app.storage;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class CacheDirResolver {

    /**
     * Shared stateless instance through which callers reach getCacheDirPath.
     */
    public static final CacheDirResolver.CacheDirFactory factory = new CacheDirResolver.CacheDirFactory(null);

    public static final class CacheDirFactory {
        public CacheDirFactory() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public CacheDirFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final String getCacheDirPath(Context context, boolean absolutePath, boolean useCacheDirectory) {
            File cacheDir;
            Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));

            String path;
            // External storage first; internal storage when it is unavailable.
            if (StorageUtils.state.isExternalStorageAvailable()) {
                if (useCacheDirectory) {
                    cacheDir = context.getExternalCacheDir();
                } else {
                    // Without the cache flag, the external files directory for the standard
                    // Downloads subfolder is used.
                    cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                }

                // Android returns null here when shared storage is not currently available, and
                // the method then returns an empty string rather than falling back to internal
                // storage.
                if (cacheDir == null) {
                    return "";
                }

                if (!absolutePath) {
                    path = cacheDir.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, StringDecryptor.decrypt(""));
                } else {
                    path = cacheDir.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(path, StringDecryptor.decrypt(""));
                }
            } else {

                // The internal cache and files directories are expected to be non-null, so they
                // are asserted rather than handled like the external case.
                if (useCacheDirectory) {
                    cacheDir = context.getCacheDir();
                    Intrinsics.checkNotNullExpressionValue(cacheDir, StringDecryptor.decrypt(""));
                } else {
                    cacheDir = context.getFilesDir();
                    Intrinsics.checkNotNullExpressionValue(cacheDir, StringDecryptor.decrypt(""));
                }

                if (!absolutePath) {
                    path = cacheDir.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, StringDecryptor.decrypt(""));
                } else {
                    path = cacheDir.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(path, StringDecryptor.decrypt(""));
                }
            }

            return path;
        }
    }
}
