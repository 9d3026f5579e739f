/*
 * Requests enter through addPending, which numbers them, keeps them in tasks and queues run on a
 * single worker thread, so downloads and removals happen one after another. run picks the target
 * file, asks for the remaining bytes with a Range header, streams the body to disk and ends
 * through finish as success, paused or failed. The tasks map is the shared state: removed compares
 * a request with its map entry by identity, so taking an id out in updateRecords stops a running
 * copy loop and silences its later notices. Every state change passes through notify, which
 * snapshots a DownloadInfo and posts the listener calls to the main thread.
 */
package analytics.report;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.model.DownloadInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's downloads: fetches each file over HTTP into its folder, one at a time, and tells its
 * listeners (those of every download and those of the one download) how it goes on the main thread.
 * A download without a folder or a name goes to the primary storage volume under the name
 * StorageFileUtils makes from the answer. A download cut off by the network stays paused with what it has; startService goes on from there
 * (NetworkStateReceiver calls it when the network returns). A download removed (updateRecords) stops, its file is
 * deleted and its listeners hear onRemoved; query answers each download's id and status.
 */
public final class DownloadController {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESS = 8;
    public static final int STATUS_FAILED = 16;

    private static volatile DownloadController instance;

    /**
     * Holds every download until updateRecords removes it, finished ones included, which is why
     * query still answers for them.
     */
    private final Map<Long, DownloadRequest> tasks = new ConcurrentHashMap<>();
    private final List<TransferListener> pendingList = new CopyOnWriteArrayList<>();
    private final Map<Long, List<TransferListener>> listenersById = new ConcurrentHashMap<>();
    /**
     * One thread: a second download waits for the first, and a queued remove runs only after any
     * download in progress returns.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final Context context;
    /**
     * Advanced only inside the synchronized addPending, so ids start at 1 and are never handed out
     * twice.
     */
    private long nextId = 1;

    private DownloadController(Context context) {
        this.context = context;
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, receiver.createIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, receiver.createIntentFilter());
        }
    }

    public static DownloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadController.class) {
                if (instance == null) {
                    instance = new DownloadController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The listeners told about every download. */
    public List<TransferListener> getPendingList() {
        return pendingList;
    }

    /** The listeners of each download, by its id. */
    public Map<Long, List<TransferListener>> getListenersById() {
        return listenersById;
    }

    public void addListener(TransferListener listener) {
        pendingList.add(listener);
    }

    public void addListener(long taskId, TransferListener listener) {
        // A per-id list is made on demand, so listeners may be attached before or after the
        // download is queued.
        listenersById.computeIfAbsent(taskId, id -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Queues a download and starts it; its id. */
    public synchronized long addPending(DownloadRequest request) {
        request.taskId = nextId++;
        request.status = STATUS_PENDING;
        tasks.put(request.taskId, request);
        // Posted before the run is queued, so onPending reaches listeners ahead of any onRunning.
        notify(request);
        worker.execute(() -> run(request));
        return request.taskId;
    }

    /** Stops and forgets the downloads of these ids and deletes their files, done or not. */
    public void updateRecords(long[] ids) {
        for (long id : ids) {
            // Removal from tasks is immediate, which a running loop notices at its next buffer;
            // file deletion and onRemoved wait on the worker. Ids not kept are ignored.
            DownloadRequest request = tasks.remove(id);
            if (request != null) {
                worker.execute(() -> remove(request));
            }
        }
    }

    /** One row (_id, status) for each download of the query's ids that is still kept. */
    public Cursor query(DownloadQuery query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "status"});
        for (long id : query.ids) {
            DownloadRequest request = tasks.get(id);
            if (request != null) {
                cursor.addRow(new Object[]{id, request.status});
            }
        }
        return cursor;
    }

    /** Starts again the downloads left paused (resumePaused) and those that failed (retryFailed). */
    public void startService(boolean resumePaused, boolean retryFailed) {
        for (DownloadRequest request : tasks.values()) {
            // Paused downloads restart only with autoResume set; failed ones restart regardless.
            // Setting PENDING first lets run's check pass.
            if ((resumePaused && request.status == STATUS_PAUSED && request.autoResume)
                    || (retryFailed && request.status == STATUS_FAILED)) {
                request.status = STATUS_PENDING;
                worker.execute(() -> run(request));
            }
        }
    }

    private void run(DownloadRequest request) {
        // Returns when the download was removed while waiting or is no longer PENDING, so nothing
        // is fetched for it.
        if (request.status != STATUS_PENDING || removed(request)) {
            return;
        }
        if (TextUtils.isEmpty(request.savePath)) {
            request.savePath = StorageFileUtils.getPrimaryVolumePath(context);
        }
        File file = TextUtils.isEmpty(request.fileName) ? null : new File(request.savePath, request.fileName);
        // The offset is taken from the file on disk when it holds less than recorded: 5000
        // recorded with 3000 on disk resumes at 3000, and a missing file gives 0.
        if (file == null || request.currentBytes > file.length()) {
            request.currentBytes = file == null ? 0 : file.length();
        }
        Request.Builder http = new Request.Builder().url(request.url);
        if (request.currentBytes > 0) {
            http.header("Range", "bytes=" + request.currentBytes + "-");
        }
        try (Response response = client.newCall(http.build()).execute()) {
            ResponseBody body = response.body();
            // HTTP errors end as FAILED, which only startService with retryFailed restarts, unlike
            // PAUSED network cuts.
            if (!response.isSuccessful() || body == null) {
                finish(request, STATUS_FAILED);
                return;
            }
            if (file == null) {
                // named as the server names it, or after its URL and type
                request.mimeType = response.header("Content-Type");
                // With no name given, the name comes from the Content-Disposition and Content-Type
                // headers and the URL.
                request.fileName = StorageFileUtils.buildFileName(request.url,
                        response.header("Content-Disposition"), request.mimeType);
                file = new File(request.savePath, request.fileName);
            }
            // Only 206 means the server honoured the Range; any other success is the whole file,
            // so the offset resets and the file is overwritten rather than appended.
            boolean resumed = response.code() == 206;
            if (!resumed) {
                request.currentBytes = 0;
            }
            // Resuming at 3000 with a 7000-byte body gives 10000; an unknown length leaves -1.
            request.totalBytes = body.contentLength() < 0 ? -1 : request.currentBytes + body.contentLength();
            request.status = STATUS_RUNNING;
            notify(request);
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, resumed)) {
                byte[] buffer = new byte[8192];
                int count;
                // Removal is checked before each read, so a removed download stops within one 8 KB
                // buffer.
                while (!removed(request) && (count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                    request.currentBytes += count;
                    progress(request);
                }
            }
            // An unknown total counts as done; a stream that ends short, such as 8000 of 10000,
            // stays PAUSED for startService to resume.
            finish(request, request.totalBytes <= 0 || request.currentBytes == request.totalBytes
                    ? STATUS_SUCCESS : STATUS_PAUSED);
            if (request.allowScanning && request.status == STATUS_SUCCESS) {
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            }
        } catch (IOException e) {
            // Read and write errors keep the bytes written so far and leave the download paused to
            // resume later.
            finish(request, STATUS_PAUSED);
        }
    }

    private void finish(DownloadRequest request, int status) {
        // A removed download keeps its last status and hears only onRemoved.
        if (removed(request)) {
            return;
        }
        request.status = status;
        request.lastModified = System.currentTimeMillis();
        notify(request);
    }

    private boolean removed(DownloadRequest request) {
        // True once updateRecords has taken the request out of tasks; identity, not id, is
        // compared.
        return tasks.get(request.taskId) != request;
    }

    private void remove(DownloadRequest request) {
        if (!TextUtils.isEmpty(request.savePath) && !TextUtils.isEmpty(request.fileName)) {
            new File(request.savePath, request.fileName).delete();
        }
        // Listeners are captured before the per-id list is dropped, so the download's own
        // listeners still hear onRemoved.
        final DownloadInfo info = new DownloadInfo(request);
        final List<TransferListener> listeners = listenersOf(request.taskId);
        listenersById.remove(request.taskId);
        main.post(() -> {
            for (TransferListener listener : listeners) {
                listener.onRemoved(info);
            }
        });
    }

    private List<TransferListener> listenersOf(long taskId) {
        // Global listeners come first; a listener registered both ways is called twice.
        List<TransferListener> all = new ArrayList<>(pendingList);
        List<TransferListener> own = listenersById.get(taskId);
        if (own != null) {
            all.addAll(own);
        }
        return all;
    }

    private void progress(DownloadRequest request) {
        // Copied now because the worker keeps adding to currentBytes after the post.
        final long current = request.currentBytes;
        final List<TransferListener> listeners = listenersOf(request.taskId);
        main.post(() -> {
            for (TransferListener listener : listeners) {
                listener.onProgress(current);
            }
        });
    }

    private void notify(DownloadRequest request) {
        // The snapshot is taken on the calling thread, so listeners see the state as it was when
        // notified.
        final DownloadInfo info = new DownloadInfo(request);
        final List<TransferListener> listeners = listenersOf(request.taskId);
        main.post(() -> {
            for (TransferListener listener : listeners) {
                switch (info.status) {
                    case STATUS_PENDING:
                        listener.onPending(info);
                        break;
                    case STATUS_RUNNING:
                        // Running notices carry the total first, which run sets to -1 when the
                        // server gave no length.
                        listener.onTotalChanged(info.totalBytes);
                        listener.onRunning(info);
                        break;
                    case STATUS_PAUSED:
                        listener.onPaused(info);
                        break;
                    case STATUS_SUCCESS:
                        listener.onSuccess(info);
                        break;
                    default:
                        listener.onFailed(info);
                        break;
                }
            }
        });
    }

    /** Which downloads query answers: those of the ids set. */
    public static final class DownloadQuery {
        private long[] ids = new long[0];

        public DownloadQuery setIds(long... ids) {
            this.ids = ids;
            return this;
        }
    }
}
