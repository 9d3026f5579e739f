package app.task.hourly;

import app.coin.task.TaskProgressUpdater;
import app.coin.task.TaskRecord;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.TaskInfoItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a task info entity into task records
 * and stores them in HourlyTaskManager.
 */
public final class TaskInfoUpdater extends Lambda implements Function1 {

    public static final TaskInfoUpdater instance = new TaskInfoUpdater();

    public TaskInfoUpdater() {
        super(1);
    }

    /**
     * Builds the records from the task info entity and stores them.
     */
    public final void updateTasks(TaskInfoEntity entity) {
        HourlyTaskManager mgr = HourlyTaskManager.instance;
        ArrayList<TaskInfoItemBean> items;
        List<TaskRecord> sorted = null;
        if (entity != null && (items = entity.getTaskInfo()) != null) {
            sorted = TaskProgressUpdater.buildSortedRecords(items);
        }
        HourlyTaskManager.setTasks(sorted);
    }

    @Override
    public Object invoke(Object value) {
        updateTasks((TaskInfoEntity) value);
        return Unit.INSTANCE;
    }
}
