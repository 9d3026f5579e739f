package app.task.kind;

import android.os.Handler;
import android.os.HandlerThread;

import app.info.impl.EventReporter;

/** Reports, a second later on its own thread, why the analytics core woke up (start, user back, network...). */
public final class DelayedHandlerThread {
    private final Handler handler;

    private DelayedHandlerThread() {
        HandlerThread thread = new HandlerThread("stats-report");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static DelayedHandlerThread create() {
        return new DelayedHandlerThread();
    }

    public void scheduleReport(final int reason) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventReporter.reportEvent(reason);
            }
        }, 1000L);
    }
}
