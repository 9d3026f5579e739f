/*
 * Turns a fetched task-info entity into the shared coin state and builds a sorted list of task
 * records. updateState copies the type-1 panel value, the withdrawal flag, one named task's rate
 * and another named task's left count into the TaskStateHolder singleton, keeping the previous
 * value whenever a piece is missing. It then derives the cash amount, withdrawal eligibility and
 * progress percent from those stored values and posts the singleton on the default EventBus.
 * buildSortedRecords does not touch that state: it flattens matching tasks from every group into
 * TaskRecord objects.
 */
package app.coin.task;

import app.bootstrap.StringDecryptor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.weldeza.bridge.coin.PanelsItemBean;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.TaskInfoItemBean;
import com.weldeza.bridge.coin.TasksItemBean;
import com.weldeza.bridge.coin.WithdrawBean;
import com.weldeza.bridge.coin.WithdrawInfo;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 任务进度更新器
 */
public final class TaskProgressUpdater {

    /**
     * Fields are written in a fixed order because later steps read back from the singleton: the
     * panel value and rate must be stored before the amount is computed from them, so a missing
     * value falls back to the one left by the previous call.
     */
    public static TaskStateHolder updateState(TaskInfoEntity taskInfoEntity) {
        Intrinsics.checkNotNullParameter(taskInfoEntity, StringDecryptor.decrypt(""));

        // 找到type==1的panel的value
        PanelsItemBean panelItem = null;
        // Takes the first panel of type 1; if there is none, coinStr stays null and the stored
        // panel value is kept.
        for (PanelsItemBean p : taskInfoEntity.getUserInfo().getPanels()) {
            if (p.getType() == 1) {
                panelItem = p;
                break;
            }
        }
        String coinStr = panelItem != null ? panelItem.getValue() : null;

        TaskStateHolder holder = TaskStateHolder.INSTANCE;
        holder.setWithdrawed(taskInfoEntity.getUserInfo().isWthdrawed());

        String newPanelValue = coinStr != null ? coinStr : holder.getPanelValue();
        holder.setPanelValue(newPanelValue);

        // 取 tasks 中的任务状态
        TasksItemBean task1 = null;
        TasksItemBean task2 = null;
        // Searches every group for the first task with each of the two names; once a task is found
        // its search is skipped in later groups, and the loop ends as soon as both are found.
        for (TaskInfoItemBean taskInfo : taskInfoEntity.getTaskInfo()) {
            if (task1 == null) {
                for (TasksItemBean t : taskInfo.getTasks()) {
                    if (Intrinsics.areEqual(t.getTaskName(), StringDecryptor.decrypt(""))) {
                        task1 = t;
                        break;
                    }
                }
            }
            if (task2 == null) {
                for (TasksItemBean t : taskInfo.getTasks()) {
                    if (Intrinsics.areEqual(t.getTaskName(), StringDecryptor.decrypt(""))) {
                        task2 = t;
                        break;
                    }
                }
            }
            if (task1 != null && task2 != null) {
                break;
            }
        }

        Integer rateValue = task1 != null && task1.getStatus() != null ? task1.getStatus().getRate() : null;
        int currentRate = holder.getRate();
        // The task rate is scaled by 100 before it is stored, e.g. a rate of 100 becomes 10000,
        // the same as the holder's default.
        holder.setRate(rateValue != null ? rateValue * 100 : currentRate);

        Integer leftCount = task2 != null && task2.getStatus() != null ? task2.getStatus().getLeftCount() : null;
        int currentLeft = holder.getLeftCount();
        holder.setLeftCount(leftCount != null ? leftCount : currentLeft);

        // The unrounded double drives the withdrawal check and percent below, while the BigDecimal
        // copy is truncated to two decimals for the stored amount; e.g. panel value "25000" with
        // rate 10000 gives 2.5 and 2.50. The panel value must parse as a number and the rate must
        // be non-zero, otherwise an exception stops the method before amount, percent and the
        // event are updated.
        double totalAmount = Double.parseDouble(TaskStateHolder.INSTANCE.getPanelValue())
                / TaskStateHolder.INSTANCE.getRate();
        BigDecimal amount = BigDecimal.valueOf(Double.parseDouble(TaskStateHolder.INSTANCE.getPanelValue()))
                .divide(BigDecimal.valueOf(TaskStateHolder.INSTANCE.getRate()), 2, RoundingMode.DOWN);
        holder.setAmount(amount);

        Map<String, Object> withdrawnMap = task1 != null && task1.getStatus() != null ? task1.getStatus().getWithdrawn() : null;
        holder.setExtraData(withdrawnMap);

        // Without a first daily withdraw entry the threshold stays at 100000.0; otherwise it is
        // the entry's level divided by 100, e.g. level 300 gives 3.0.
        double requiredAmount = 100000.0;
        WithdrawBean withdrawBean = null;
        if (task1 != null) {
            WithdrawInfo withdrawInfo = task1.getStatus() != null ? task1.getStatus().getWithdrawInfo() : null;
            ArrayList<WithdrawBean> daily = withdrawInfo != null ? withdrawInfo.getDaily() : null;
            if (daily != null) {
                // getOrNull returns null for an empty daily list instead of throwing.
                withdrawBean = CollectionsKt.getOrNull(daily, 0);
            }
        }

        TaskStateHolder.INSTANCE.applyWithdrawBean(withdrawBean);
        if (withdrawBean != null) {
            requiredAmount = withdrawBean.getLevel() / 100.0;
        }

        boolean canWithdraw = totalAmount >= requiredAmount;
        TaskStateHolder.INSTANCE.applyWithdrawFlag(canWithdraw);

        // Progress toward the threshold as a whole percent, truncated and capped at 100: 2.5 of
        // 3.0 gives 83, while 4.0 of 3.0 would give 133 and is capped.
        int percent = (int)(totalAmount / requiredAmount * 100);
        if (percent > 100) {
            percent = 100;
        }
        TaskStateHolder.INSTANCE.setPercent(percent);

        // The pages that show the coins subscribe to the holder on the event bus.
        EventBus.getDefault().post(TaskStateHolder.INSTANCE);
        // Returns the same singleton that was just posted, so callers and subscribers share one
        // object.
        return TaskStateHolder.INSTANCE;
    }

    // 构建任务记录列表
    public static List<TaskRecord> buildSortedRecords(ArrayList<TaskInfoItemBean> taskInfo) {
        Intrinsics.checkNotNullParameter(taskInfo, StringDecryptor.decrypt(""));

        // 收集所有匹配名称的任务
        ArrayList<TasksItemBean> allTasks = new ArrayList<>();
        // Collects, in group order, every task whose name ends with the given suffix, compared
        // case-sensitively since ignoreCase is false.
        for (TaskInfoItemBean info : taskInfo) {
            List<TasksItemBean> matching = new ArrayList<>();
            for (TasksItemBean t : info.getTasks()) {
                if (StringsKt.endsWith(t.getTaskName(), StringDecryptor.decrypt(""), false)) {
                    matching.add(t);
                }
            }
            allTasks.addAll(matching);
        }

        // 转换为记录
        ArrayList<TaskRecord> records = new ArrayList<>();
        // Each matching task is expected to carry a status, since its fields are read directly;
        // the value passed as the record's fourth field is the wait seconds.
        for (TasksItemBean t : allTasks) {
            records.add(new TaskRecord(
                    t.getStatus().getNow_time(),
                    t.getStatus().getDouble_flag(),
                    t.getStatus().getStart_hour(),
                    t.getStatus().getWait_seconds(),
                    t.getTaskName()
            ));
        }

        // 排序：leftCount 非负的记录排在前面
        if (records.size() > 1) {
            // The comparator orders false before true, so records whose fourth field is negative
            // move to the end; the sort is stable, so each group keeps its collection order.
            CollectionsKt.sortWith(records, new Comparator<TaskRecord>() {
                @Override
                public final int compare(TaskRecord a, TaskRecord b) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(Boolean.valueOf(a.getLeftCount() < 0),
                            Boolean.valueOf(b.getLeftCount() < 0));
                }
            });
        }

        return records;
    }
}
