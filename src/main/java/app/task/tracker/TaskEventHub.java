/*
 * Routes task events to refresh through a Handler on the main looper, which the static initializer
 * creates when the class loads. Messages with any of the three message codes trigger refresh, and
 * others are ignored. The broadcast receiver built there maps one action to setPaused(true) plus
 * removal of the pending config-change and evaluate-start messages, and another action to
 * setPaused(false) followed by refresh.
 */
package app.task.tracker;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.bootstrap.StringDecryptor;

public final class TaskEventHub {
    public static final TaskEventHub INSTANCE = new TaskEventHub();
    /**
     * Values for Message.what on the handler, and all three lead to refresh.
     */
    private static final int MSG_AD_LOAD_FAIL = 291;
    private static final int TASK_CONFIG_CHANGE = 292;
    private static final int TASK_EVALUATE_START = 290;
    /**
     * Assigned once in the static initializer, and posting one of the codes here schedules refresh
     * on the main thread.
     */
    public static Handler handler;

    static {
        // The receiver is created but neither kept nor registered.
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String it = intent != null ? intent.getAction() : null;
                if (it != null) {
                    // The hash picks a branch and equals then confirms the exact action, because
                    // distinct strings can share a hash.
                    int hashCode = it.hashCode();
                    if (hashCode != -587493109) {
                        if (hashCode == 1357129580 && it.equals(StringDecryptor.decrypt(""))) {
                            TaskEventHub.setPaused(true);
                            // Dropping these queued messages stops them from refreshing while
                            // paused, whereas MSG_AD_LOAD_FAIL messages stay queued.
                            TaskEventHub.getHandler().removeMessages(TaskEventHub.TASK_CONFIG_CHANGE);
                            TaskEventHub.getHandler().removeMessages(TaskEventHub.TASK_EVALUATE_START);
                        }
                    } else if (it.equals(StringDecryptor.decrypt(""))) {
                        TaskEventHub.setPaused(false);
                        // Resuming refreshes at once instead of waiting for a message.
                        TaskEventHub.INSTANCE.refresh();
                    }
                }
            }
        };
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
        // the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, StringDecryptor.decrypt(""));

                switch (msg.what) {
                    case TASK_EVALUATE_START:
                    case MSG_AD_LOAD_FAIL:
                    case TASK_CONFIG_CHANGE:
                        INSTANCE.refresh();
                        break;
                    default:
                }
            }
        };
    }

    public static final Handler getHandler() {
        return handler;
    }

    public final void register(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
    }

    public final void unregister(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
    }

    public final void refresh() {
    }

    public static final void access$refresh(TaskEventHub $this) {
        $this.refresh();
    }

    public static final void setPaused(boolean paused) {
    }
}
