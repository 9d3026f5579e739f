/*
 * Runs posted Runnables one at a time on a single background HandlerThread named sdk-looper,
 * reached through getInstance.
 */
package base.sdk.util.looper;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The app's one background looper: work posted here runs in order off the main thread.
 */
public final class LooperProvider {
    private static volatile LooperProvider instance;
    private final HandlerThread thread;
    private final Handler handler;

    private LooperProvider() {
        thread = new HandlerThread("sdk-looper");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static LooperProvider getInstance() {
        // Checked without and then with the lock so racing callers build only one provider; if the
        // thread is no longer alive, a new thread and handler replace it.
        if (instance == null || !instance.thread.isAlive()) {
            synchronized (LooperProvider.class) {
                if (instance == null || !instance.thread.isAlive()) {
                    instance = new LooperProvider();
                }
            }
        }
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
