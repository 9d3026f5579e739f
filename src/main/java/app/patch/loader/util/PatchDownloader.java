/*
 * Downloads a patch file in the background and verifies its hash. The static download entry point
 * uses a replaceable Downloader, by default a DownloadScheduler that allows one task in flight and
 * drops requests that arrive while one runs. Each DownloadTask makes up to three attempts, each
 * streaming the body into the target file while hashing it, and invokes the callback only after a
 * hash match.
 */
package app.patch.loader.util;

import app.carrier.BytesEncoder;
import app.patch.listener.FileCallback;
import app.patch.listener.PatchInfo;
import analytics.report.StorageVolumes;
import app.bootstrap.StringDecryptor;
import bolts.Continuation;
import bolts.Task;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@SuppressLint("LongLogTag")
public final class PatchDownloader {

    public interface Downloader {
        void download(PatchInfo patchInfo, File file, FileCallback fileCallback);
    }

    /**
     * Creates the default scheduler lazily on first call.
     */
    public static void download(PatchInfo patchInfo,
                                File targetFile,
                                FileCallback callback) {
        if (downloader == null) {
            downloader = new DownloadScheduler();
        }
        downloader.download(patchInfo, targetFile, callback);
    }

    /**
     * Assigning a Downloader before the first download replaces the default scheduler.
     */
    public static Downloader downloader;

    public static final class DownloadScheduler implements Downloader {

        /**
         * Holds the task now running, or null when idle.
         */
        public final AtomicReference<DownloadTask> pendingTask = new AtomicReference<>(null);
        public final OkHttpClient client = new OkHttpClient.Builder().build();

        @Override
        public final void download(final PatchInfo patchInfo,
                                   File targetFile,
                                   FileCallback callback) {
            final DownloadTask task = new DownloadTask(this.client, patchInfo, targetFile, callback);
            // A request made while another is in flight is dropped, and its callback is never
            // called.
            if (!pendingTask.compareAndSet(null, task))
                return;
            Task<Object> executor = Task.callInBackground(task);
            executor.continueWith(new Continuation<Object, Object>() {
                @Override
                public final Object then(Task<Object> result) {
                    // continueWith runs whether the task returned or threw; the conditional clear
                    // only releases the slot if this task still holds it.
                    pendingTask.compareAndSet(task, null);
                    return null;
                }
            });
        }
    }

    public static final class DownloadTask implements Callable<Object> {

        public PatchInfo patchInfo;
        public OkHttpClient httpClient;
        public final File targetFile;
        public FileCallback listener;

        public DownloadTask(final OkHttpClient client,
                            final PatchInfo patchInfo,
                            final File targetFile,
                            final FileCallback listener) {
            this.httpClient = client;
            this.patchInfo = patchInfo;
            this.targetFile = targetFile;
            this.listener = listener;
        }

        @Override
        public final Object call() {
            // On failure it waits attempt × 1000 ms, so the waits are 1 s, 2 s, then 3 s, and the
            // wait also happens after the last failed attempt.
            final int maxRetries = 3;
            boolean success = false;
            int attempt = 0;
            while (attempt < maxRetries) {
                boolean result = this.downloadAndVerify();
                if (result) {
                    success = true;
                    break;
                }
                attempt++;
                SystemClock.sleep((long) (attempt * 1000));
            }
            // After three failures the listener gets no call.
            if (success) {
                listener.onDownloaded(targetFile);
            }
            return null;
        }

        // Writes the download to the target file while hashing it; true only when the hash matches.
        public final boolean downloadAndVerify() {
            FileOutputStream outputStream = null;
            InputStream inputStream = null;
            Exception failure;
            try {
                try {
                    // The digest algorithm name comes from a decrypted string.
                    MessageDigest md5 = MessageDigest.getInstance(StringDecryptor.decrypt(""));
                    // Opening the file truncates it, so each retry overwrites the partial data
                    // left by an earlier attempt.
                    outputStream = new FileOutputStream(targetFile);
                    try {
                        // The download URL is read from getPatchName.
                        final Request request = new Request.Builder().url(this.patchInfo.getPatchName()).build();
                        inputStream = this.httpClient.newCall(request).execute().body().byteStream();
                        byte[] buffer = new byte[1024];
                        int count;
                        // The loop ends when read returns -1. For example, a 2,500-byte body
                        // arrives in chunks of 1,024, 1,024 and 452 bytes, each written and hashed
                        // in turn.
                        while ((count = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, count);
                            md5.update(buffer, 0, count);
                        }
                        byte[] digest = md5.digest();
                        String hexDigest = BytesEncoder.encodeToString(digest);
                        String expectedHash = patchInfo.getPatchMd5();
                        // The comparison is an exact, case-sensitive string equality with the
                        // expected hash.
                        if (hexDigest == null || !hexDigest.equals(expectedHash)) {
                            return false;
                        }
                        return true;
                    } catch (IOException e) {
                        failure = e;
                    }
                } catch (IOException | NoSuchAlgorithmException e) {
                    failure = e;
                } catch (Exception e) {
                    return false;
                }
                PatchReporter.sendEvent(
                        StringDecryptor.decrypt(""), failure.getMessage());
                return false;
            } finally {
                if (outputStream != null) {
                    StorageVolumes.closeQuietly(outputStream);
                }
                if (inputStream != null) {
                    StorageVolumes.closeQuietly(inputStream);
                }
            }
        }
    }
}
