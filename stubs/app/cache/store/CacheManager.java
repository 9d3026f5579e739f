/*
 * Stand-in for the update SDK's downloader base (app.cache.store.CacheManager), which is not served. Written from
 * its callers (app.update.UpdateDownloader, app.patch.base.PatchConfig): the SDK hands its downloads to a subclass
 * through the abstract members and the subclass reports each download's events through the notify members. The SDK
 * that would act on those reports (its dialog, its installer) is not here, so the reports end in this class.
 */
package app.cache.store;

import android.content.Context;

public abstract class CacheManager {

    public abstract void cancelDownload(Context context, long id);

    public abstract long enqueueDownload(Context context, String url, String fileName, String title, boolean z, boolean z2);

    public abstract boolean isVersionSupported(int version);

    public abstract int getVersion();

    public abstract int getState();

    public abstract int getStatus(Context context, long id);

    /** The folder the SDK's downloads are saved in: the app's cache folder. */
    public String getCachePath(Context context) {
        return context.getCacheDir().getPath();
    }

    public void notifyCompleted(long id) {
    }

    public void notifyStarted(long id) {
    }

    public void notifyProgress(long id, int status) {
    }

    public void notifyPaused(long id) {
    }

    public void notifyProgressBytes(int id, long currentBytes, long totalBytes) {
    }

    public void notifyPausedFile(int id, String fileName) {
    }

    public void notifyFailed(int id, String message) {
    }
}
