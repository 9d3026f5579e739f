package app.storage;

import app.bootstrap.StringDecryptor;

import OU.OOQO.DCUQDOCU.DQ_2;
import OU.OOQO.DCUQDOCU.QDDD_2;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class CacheDirResolver {

    public static final CacheDirResolver.CacheDirFactory factory = new CacheDirResolver.CacheDirFactory(null);

    public static final class CacheDirFactory {
        public CacheDirFactory() {
        }

        public CacheDirFactory(QDDD_2 marker) {
            this();
        }

        public final String getCacheDirPath(Context context, boolean absolutePath, boolean useCacheDirectory) {
            File cacheDir;
            DQ_2.OQOUQDD(context, StringDecryptor.decrypt(""));

            String path;
            // External storage first; internal storage when it is unavailable.
            if (StorageUtils.state.isExternalStorageAvailable()) {
                if (useCacheDirectory) {
                    cacheDir = context.getExternalCacheDir();
                } else {
                    cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                }

                if (cacheDir == null) {
                    return "";
                }

                if (!absolutePath) {
                    path = cacheDir.getPath();
                    DQ_2.CCC(path, StringDecryptor.decrypt(""));
                } else {
                    path = cacheDir.getAbsolutePath();
                    DQ_2.CCC(path, StringDecryptor.decrypt(""));
                }
            } else {

                if (useCacheDirectory) {
                    cacheDir = context.getCacheDir();
                    DQ_2.CCC(cacheDir, StringDecryptor.decrypt(""));
                } else {
                    cacheDir = context.getFilesDir();
                    DQ_2.CCC(cacheDir, StringDecryptor.decrypt(""));
                }

                if (!absolutePath) {
                    path = cacheDir.getPath();
                    DQ_2.CCC(path, StringDecryptor.decrypt(""));
                } else {
                    path = cacheDir.getAbsolutePath();
                    DQ_2.CCC(path, StringDecryptor.decrypt(""));
                }
            }

            return path;
        }
    }
}
