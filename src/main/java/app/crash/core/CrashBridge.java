package app.crash.core;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import app.crash.handler.CrashExceptionHandler;
import app.crash.handler.LoggingExceptionHandler;
import lib.crash.capture.TagProvider;

/**
 * The app's own crash capture: puts the app's uncaught-exception handler
 * (app.crash.handler.LoggingExceptionHandler) in front of the process's default one,
 * writes each uncaught throwable to the log under the provider's tag, and tells the
 * app's main process from its other processes, which the capture leaves alone.
 */
public final class CrashBridge {

    private static Application application;
    private static TagProvider tagProvider;
    /** The default handler found at install time, put back by stopCapture. */
    private static Thread.UncaughtExceptionHandler previousHandler;
    /** The handler installed by initCapture. */
    private static Thread.UncaughtExceptionHandler installedHandler;
    private static volatile boolean capturing;

    private CrashBridge() {
    }

    /** Starts capturing the process's uncaught exceptions; a second call keeps the first install. */
    public static synchronized void initCapture(Application app, TagProvider provider) {
        application = app;
        tagProvider = provider;
        capturing = true;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashExceptionHandler) {
            return;
        }
        previousHandler = current;
        // with no default handler the thread dies as the VM would have it: the trace goes to stderr
        Thread.UncaughtExceptionHandler delegate = current != null
                ? current
                : (thread, throwable) -> throwable.printStackTrace();
        installedHandler = new LoggingExceptionHandler(delegate);
        Thread.setDefaultUncaughtExceptionHandler(installedHandler);
    }

    /** Stops capturing (another crash service takes over): the handler found at install time is put back. */
    public static synchronized void stopCapture() {
        capturing = false;
        if (installedHandler != null && Thread.getDefaultUncaughtExceptionHandler() == installedHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        installedHandler = null;
        previousHandler = null;
    }

    /** Whether the capture leaves this process alone: any process of the app but its main one. */
    public static boolean isIgnored(String processName) {
        Application app = application;
        if (app == null || TextUtils.isEmpty(processName)) {
            return false;
        }
        String mainProcess = app.getApplicationInfo() != null ? app.getApplicationInfo().processName : null;
        if (TextUtils.isEmpty(mainProcess)) {
            mainProcess = app.getPackageName();
        }
        return !processName.equals(mainProcess);
    }

    /** Writes an uncaught throwable to the log under the provider's tag while capturing. */
    public static void reportThrowable(Throwable throwable) {
        if (!capturing || throwable == null) {
            return;
        }
        TagProvider provider = tagProvider;
        String tag = provider != null ? provider.getTag() : null;
        Log.e(tag != null ? tag : CrashBridge.class.getSimpleName(), String.valueOf(throwable), throwable);
    }
}
