/*
 * Decides whether to show DialogLauncher's dialog over the top activity. It shows it only for a
 * user the home channel reports as new, with ads enabled, the app in the foreground, a live top
 * activity and a TaskStatusChecker status other than 1.
 */
package app.task.tracker;

import android.app.Activity;

import app.activity.ActivityStack;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;
import app.coin.ui.SignPrefsHelper;
import app.ui.dialogs.DialogLauncher;

public final class TaskPopupController {
    public static final TaskPopupController INSTANCE;

    static {
        // Runs once at class load, before INSTANCE is set, and the result is discarded.
        StringDecryptor.decrypt("");
        INSTANCE = new TaskPopupController();
    }

    public final void showDialog(int taskFlag) {
        // Each failed check returns silently, so no dialog appears and nothing is reported.
        if (ChannelRegistry.getHomeChannel().isNewUser()) {
            if (SignPrefsHelper.prefs.isAdDisabled()) {
                return;
            }

            if (!ActivityStack.ActivityTracker.getInstance().isAppForeground()) {
                return;
            }

            Activity activity = ActivityStack.ActivityTracker.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }

            // A finishing or destroyed activity is skipped, since a dialog cannot be attached to a
            // window that is going away.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // 1 is the initial status
                if (TaskStatusChecker.INSTANCE.getStatus() == 1) {
                    return;
                }
                DialogLauncher.show$default(DialogLauncher.INSTANCE,activity,null,2,null);
            }

        }
    }

    /**
     * Forwards the status unchanged as the flag for showDialog.
     */
    public final void showDialogForStatus(int status) {
        this.showDialog(status);
    }
}
