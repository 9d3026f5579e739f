package app.task.hourly;

import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;
import app.coin.task.TaskRecord;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Holds the cached task record list and checks it
 * against the current hour of the day.
 */
public final class HourlyTaskManager {

    public static List<TaskRecord> tasks;

    public static final HourlyTaskManager instance;

    static {
        StringDecryptor.decrypt("");
        instance = new HourlyTaskManager();
    }

    /** Returns the flag of the task whose start hour matches the current hour. */
    public final boolean isCurrentHourDone() {
        Calendar cal = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(cal, StringDecryptor.decrypt(""));
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);

        List<TaskRecord> list = tasks;
        if (list == null) {
            return false;
        }
        Intrinsics.checkNotNull(list);

        for (TaskRecord item : list) {
            List<String> parts = StringsKt.split(item.getStartHour(), new String[]{StringDecryptor.decrypt("")}, false, 0);
            String startHourStr = parts.get(0);
            if (TextUtils.equals(startHourStr, String.valueOf(currentHour))) {
                return item.isDoubleFlag();
            }
        }
        return false;
    }

    /** Requests the task list if it is not cached yet. */
    public final void loadTasks() {
        if (tasks != null) {
            return;
        }
        ChannelRegistry.getHomeChannel().setTaskCallback(TaskInfoUpdater.instance);
    }

    public static final void setTasks(List<TaskRecord> records) {
        tasks = records;
    }
}
