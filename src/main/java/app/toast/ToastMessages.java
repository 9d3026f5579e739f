package app.toast;

import android.app.Application;

/**
 * The name of the current process, read at start (null when it cannot be told).
 */
public final class ToastMessages {

    private ToastMessages() {
    }

    public static String getLastMessage() {
        return Application.getProcessName();
    }
}
