/*
 * Holds one Handler bound to the main looper, made when the class loads, so that work posted to it
 * runs on the UI thread.
 */
package app.toast;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's Handler, made once.
 */
public final class MainLooperHolder {
    public static final MainLooperHolder Instance = new MainLooperHolder();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainLooperHolder() {
    }

    public Handler getHandler() {
        return handler;
    }
}
