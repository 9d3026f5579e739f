package sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.monitor.receiver.StateListener;
import app.sdk.util.AppInfo;

/**
 * Whether the device is online: read from the connectivity service, kept until a state broadcast arrives.
 */
public final class NetworkMonitor {
    /** The last state read; null until read, and again after a state broadcast. */
    public volatile Boolean cachedState;
    private Context registeredIn;

    /** True once per application: its state receivers are registered by the first caller, and the state read anew. */
    public synchronized boolean shouldRegister(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app == null || app == registeredIn) {
            return false;
        }
        registeredIn = app;
        cachedState = null;
        return true;
    }

    public void deliver(StateListener listener, boolean connected) {
        cachedState = connected;
        if (listener != null) {
            listener.onChanged(connected);
        }
    }

    static boolean readState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Reads the state off the main thread and tells the listener. */
    public static final class DispatchTask implements Runnable {
        private final NetworkMonitor monitor;
        private final StateListener listener;

        public DispatchTask(NetworkMonitor monitor, StateListener listener) {
            this.monitor = monitor;
            this.listener = listener;
        }

        @Override
        public void run() {
            monitor.deliver(listener, readState(AppInfo.getContext()));
        }
    }
}
