package app.cache.backup;

import app.crash.core.CrashBridge;

/** Reports a crash that the app ends quietly (app.crash.handler.ReportingExceptionHandler). */
public final class CrashHandler {

    private CrashHandler() {
    }

    public static void reportException(Throwable throwable) {
        CrashBridge.captureReport(Thread.currentThread(), throwable);
    }
}
