/*
 * Sends each broadcast on a path chosen by its action. One action restarts the download service on
 * a new thread. A network action does the same, but only when its NetworkInfo extra reports a
 * connection. Every other action is a task status event: it carries a DownloadInfo, and
 * dispatchEvent hands it first to the controller's pending list and then to the listeners stored
 * for that task id.
 */
package analytics.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import app.bootstrap.StringDecryptor;
import app.download.model.DownloadInfo;

import com.didiglobal.booster.instrument.ShadowThread;

import java.util.List;

/**
 * Receives network state changes and task status broadcasts.
 * <p>
 * Restarts the download service when requested or when the network becomes connected,
 * and forwards task status events to the registered listeners.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * The first action is set through the constructor and nine more are added, ten in all. When
     * the receiver is registered with this filter, an action missing here never reaches onReceive.
     */
    public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));
        return filter;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if (action == null || "".equals(action)) {
            return;
        }

        // startService runs on a new thread, not on the thread that delivers the broadcast. The
        // thread gets a name at construction and is named again through ShadowThread.
        if (action.equals(StringDecryptor.decrypt(""))) {
            Thread thread = new ShadowThread(new Runnable() {
                @Override
                public void run() {
                    DownloadController.getInstance(context).startService(true, true);
                }
            }, StringDecryptor.decrypt(""));
            ShadowThread.setThreadName(thread, StringDecryptor.decrypt(""));
            thread.start();
        } else if (!action.equals(StringDecryptor.decrypt(""))) {
            // Any action other than the two checked here counts as a status event. Without a
            // DownloadInfo extra there is nothing to report, so the event is ignored.
            DownloadInfo info = intent.getParcelableExtra(StringDecryptor.decrypt(""));
            if (info == null) {
                return;
            }

            DownloadController controller = DownloadController.getInstance(context);
            // The pending list hears every status event before the per-task listeners do. A task
            // with no entry in getListenersById stops after this step.
            dispatchEvent(action, info, controller.getPendingList());
            List<TransferListener> listeners = controller.getListenersById().get(info.taskId);
            if (listeners == null) {
                return;
            }
            dispatchEvent(action, info, listeners);
        } else {
            // A network event restarts the service only when the NetworkInfo extra says connected.
            // A missing extra or a disconnected state is ignored.
            NetworkInfo info = intent.getParcelableExtra(StringDecryptor.decrypt(""));
            if (info == null || !info.isConnected()) {
                return;
            }

            Thread thread = new ShadowThread(new Runnable() {
                @Override
                public void run() {
                    DownloadController.getInstance(context).startService(true, true);
                }
            }, StringDecryptor.decrypt(""));
            ShadowThread.setThreadName(thread, StringDecryptor.decrypt(""));
            thread.start();
        }
    }

    /**
     * Each listener, in order, gets the callback that matches the action. Status callbacks receive
     * the whole DownloadInfo, while speed, progress and total callbacks get only taskId. If no
     * action matches, no listener is called. A null entry ends the loop, so the listeners after it
     * get nothing.
     */
    public final void dispatchEvent(String action, DownloadInfo info, List<TransferListener> listeners) {
        for (TransferListener listener : listeners) {
            if (listener == null) {
                return;
            } else if (action.equals(StringDecryptor.decrypt(""))) {
                listener.onPaused(info);
            } else if (action.equals(StringDecryptor.decrypt(""))) {
                listener.onSuccess(info);
            } else if (action.equals(StringDecryptor.decrypt(""))) {
                listener.onFailed(info);
            } else if (action.equals(StringDecryptor.decrypt(""))) {
                listener.onRunning(info);
            } else if (action.equals(StringDecryptor.decrypt(""))) {
                listener.onPending(info);
            } else if (action.equals(StringDecryptor.decrypt(""))) {
                listener.onRemoved(info);
            } else if (action.equals(StringDecryptor.decrypt(""))) {
                listener.onSpeedChanged(info.taskId);
            } else if (action.equals(StringDecryptor.decrypt(""))) {
                listener.onProgress(info.taskId);
            } else if (action.equals(StringDecryptor.decrypt(""))) {
                listener.onTotalChanged(info.taskId);
            }
        }
    }
}
