/*
 * Wraps a StateListener so that its onChanged calls always run on the main thread: directly when
 * the caller is already there, and otherwise posted through a handler on the main looper.
 */
package sdk.util;

import android.os.Handler;
import android.os.Looper;

import app.monitor.receiver.StateListener;

/**
 * Hands a state listener its calls on the main thread, where StateListener.onChanged runs.
 */
public final class AppHolder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppHolder() {
    }

    public static StateListener wrap(final StateListener listener) {
        return new StateListener() {
            @Override
            public void onChanged(final boolean connected) {
                // On the main thread the call is synchronous; from any other thread it is queued,
                // so the caller returns before the listener sees the state.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    listener.onChanged(connected);
                } else {
                    MAIN.post(() -> listener.onChanged(connected));
                }
            }
        };
    }
}
