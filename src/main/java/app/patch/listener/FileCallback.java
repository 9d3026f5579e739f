package app.patch.listener;

import java.io.File;

/**
 * Told when a patch file has been downloaded and its MD5 matched.
 */
public interface FileCallback {
    void onDownloaded(File file);
}
