/*
 * Queues, cancels and queries file downloads through DownloadController and stores the files under
 * CacheManager's cache path. Controller events reach CacheManager through its notify methods via
 * the listener field. The constructor registers that listener with the application context.
 * isInitialized, checked under the instance lock, keeps registerObserver from adding it twice.
 * getStatus reads one task's status from a cursor and falls back to 16 when no row is found.
 */
package app.update;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

import app.cache.store.CacheManager;
import analytics.report.DownloadController;
import analytics.report.DownloadRequest;
import analytics.report.TransferListener;
import app.download.model.DownloadInfo;
import app.bootstrap.StringDecryptor;
import app.config.AppContextHolder;

public class UpdateDownloader extends CacheManager {
    /**
     * Flipped once by registerObserver; later calls see true and skip registration.
     */
    public boolean isInitialized = false;

    static {
        StringDecryptor.decrypt("");
    }

    public UpdateDownloader() {
        // The constructor locks the class, while registerObserver locks the instance, so both
        // monitors are held during construction.
        synchronized (UpdateDownloader.class) {
            registerObserver(AppContextHolder.getContext());
        }
    }

    @Override
    public void cancelDownload(Context context, long j) {
        // Wraps the single id in an array, because updateRecords takes a batch of ids.
        DownloadController.getInstance(context).updateRecords(new long[]{j});
    }

    /**
     * str is the source URI, str2 the file name inside the cache path, str3 the title and str4 the
     * tag. z picks priority 2 over 1, and z2 picks visibility 2 over -1. For example, z=true and
     * z2=false give priority 2 and visibility -1.
     */
    public long enqueueDownload(Context context, String str, String str2, String str3, String str4, boolean z, boolean z2) {
        DownloadController instance = DownloadController.getInstance(context);
        Uri parse = Uri.parse(str);
        DownloadRequest downloadRequest = new DownloadRequest(parse);
        File newFile = new File(getCachePath(context), str2);
        // An earlier file with the same name is removed before queuing; the result of delete is
        // not checked.
        if (newFile.exists()) {
            newFile.delete();
        }
        downloadRequest.setDestination(getCachePath(context), str2);
        downloadRequest.setAllowScanning(false);
        downloadRequest.setPriority(z ? 2 : 1);
        int i = -1;
        if (z2) {
            i = 2;
        }
        downloadRequest.setVisibility(i);
        downloadRequest.setTitle(str3);
        downloadRequest.setTag(str4);
        // Returns the id that addPending assigns; cancelDownload and getStatus take that id.
        return instance.addPending(downloadRequest);
    }

    @Override
    public long enqueueDownload(Context context, String str, String str2, String str3, boolean z, boolean z2) {
        // Same as the full overload, with a fixed decrypted string as the tag.
        return enqueueDownload(context, str, str2, str3, StringDecryptor.decrypt(""), z, z2);
    }

    @Override
    public boolean isVersionSupported(int i) {
        if (!(i == 1 || i == 2 || i == 4)) {
            if (i != 32) {
                return i == 64;
            }
            return true;
        }
        return true;
    }

    @Override
    public int getVersion() {
        return 16;
    }

    @Override
    public int getState() {
        return 8;
    }

    @Override
    public int getStatus(Context context, long j) {
        // Queries exactly one task id. Both a null cursor and an empty cursor give 16.
        DownloadController.DownloadQuery downloadQuery = new DownloadController.DownloadQuery();
        downloadQuery.setIds(j);
        Cursor query = DownloadController.getInstance(context).query(downloadQuery);
        if (query == null) {
            return 16;
        }
        int i = query.moveToFirst() ? query.getInt(query.getColumnIndex(StringDecryptor.decrypt(""))) : 16;
        query.close();
        return i;
    }

    public final void registerObserver(Context context) {
        synchronized (this) {
            // The check and the set happen under the same lock, so concurrent callers register the
            // listener only once.
            if (!this.isInitialized) {
                this.isInitialized = true;
                DownloadController.getInstance(context).addListener(this.listener);
            }
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this listener is already
     * non-null when the constructor calls registerObserver.
     */
    public final TransferListener listener = new TransferListener() {
        @Override
        public void onTotalChanged(long j) {
        }

        @Override
        public void onProgress(long j) {
            UpdateDownloader.this.notifyCompleted(j);
        }

        @Override
        public void onSpeedChanged(long j) {
            UpdateDownloader.this.notifyStarted(j);
        }

        @Override
        public void onRunning(DownloadInfo downloadInfo) {
            // Null info is ignored here, as in onFailed and onSuccess.
            if (downloadInfo != null) {
                UpdateDownloader.this.notifyProgress(downloadInfo.taskId, downloadInfo.status);
            }
        }

        @Override
        public void onPending(DownloadInfo downloadInfo) {
            UpdateDownloader.this.notifyPaused(downloadInfo.taskId);
        }

        @Override
        public void onRemoved(DownloadInfo downloadInfo) {
        }

        @Override
        public void onFailed(DownloadInfo downloadInfo) {
            if (downloadInfo != null) {
                // taskId is narrowed from long to int, so ids above Integer.MAX_VALUE wrap.
                UpdateDownloader.this.notifyProgressBytes((int) downloadInfo.taskId, downloadInfo.currentBytes, downloadInfo.totalBytes);
            }
        }

        @Override
        public void onPaused(DownloadInfo downloadInfo) {
            UpdateDownloader.this.notifyPausedFile((int) downloadInfo.taskId, downloadInfo.fileName);
        }

        @Override
        public void onSuccess(DownloadInfo downloadInfo) {
            if (downloadInfo != null) {
                UpdateDownloader.this.notifyFailed((int) downloadInfo.taskId, downloadInfo.failMsg);
            }
        }
    };
}
