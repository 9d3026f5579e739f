/*
 * Holds a status shared across the app and turns a task info entity into four values. getTaskFlags
 * walks every task of every item, matches each task name against three decrypted names, and
 * returns two not-completed flags, a third not-completed flag and a done count.
 */
package app.task.tracker;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.TaskInfoItemBean;
import com.weldeza.bridge.coin.TasksItemBean;

public final class TaskStatusChecker {
    public static final TaskStatusChecker INSTANCE = new TaskStatusChecker();
    /**
     * Static and shared by all callers, starting at 1, which TaskPopupController treats as a
     * reason not to show its dialog.
     */
    public static int status = 1;

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int value) {
        status = value;
    }

    public final int[] getTaskFlags(TaskInfoEntity taskInfoEntity) {
        Intrinsics.checkNotNullParameter(taskInfoEntity, StringDecryptor.decrypt(""));
        int taskBoxType = 0;
        int task_four_need_signDay1 = 0;
        int boxExitNotComplete = 0;
        int surplus_num = 0;
        // Later matches overwrite earlier ones, so for the third name the done count of the last
        // matching task wins, while the flags only ever go from 0 to 1.
        for (TaskInfoItemBean item : taskInfoEntity.getTaskInfo()) {
            for (TasksItemBean bean : item.getTasks()) {
                // The first two flags are set only when completed is 0, and a task matching the
                // first name but already completed falls through to the later checks.
                if (TextUtils.equals(bean.getTaskName(), StringDecryptor.decrypt("")) && bean.getStatus().getCompleted() == 0) {
                    taskBoxType = 1;
                } else if (TextUtils.equals(bean.getTaskName(), StringDecryptor.decrypt("")) && bean.getStatus().getCompleted() == 0) {
                    task_four_need_signDay1 = 1;
                } else if (TextUtils.equals(bean.getTaskName(), StringDecryptor.decrypt(""))) {
                    // The done count is taken whether or not the task is completed, and only the
                    // flag depends on completed being 0.
                    surplus_num = bean.getStatus().getDone();
                    if (bean.getStatus().getCompleted() == 0) {
                        boxExitNotComplete = 1;
                    }
                }
            }
        }
        // Example: an uncompleted first-name task plus a third-name task with done 3 and completed
        // 1 gives {1, 0, 0, 3}.
        return new int[]{taskBoxType, task_four_need_signDay1, boxExitNotComplete, surplus_num};
    }
}
