/*
 * Keeps the latest coin and withdrawal state in static fields reached through the INSTANCE
 * singleton, whose getters and setters read and write those statics, so every caller sees one
 * shared state. TaskProgressUpdater fills it on each update and then posts INSTANCE on the event
 * bus.
 */
package app.coin.task;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;

import com.weldeza.bridge.coin.WithdrawBean;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 任务状态持有者（单例）
 */
public final class TaskStateHolder {
    public static final TaskStateHolder INSTANCE = new TaskStateHolder();
    public static String panelValue = StringDecryptor.decrypt("");
    /**
     * Defaults used until the first update supplies values; the rate of 10000 matches a task rate
     * of 100 after scaling.
     */
    public static int rate = 10000;
    public static int leftCount = 50;
    /**
     * BigDecimal.valueOf(0.00) yields 0.0 with a scale of one, whereas computed amounts carry a
     * scale of two.
     */
    public static BigDecimal amount = BigDecimal.valueOf(0.00);
    /**
     * Null until updateState stores the task's withdrawn map, and set back to null whenever that
     * map is missing.
     */
    public static Map<String, ?> extraData;
    public static boolean withdrawed = false;
    public static int percent = 0;

    public final String getPanelValue() {
        return panelValue;
    }

    // 更新panel值
    public final void setPanelValue(String value) {
        Intrinsics.checkNotNullParameter(value, StringDecryptor.decrypt(""));
        this.panelValue = value;
    }

    public final int getRate() {
        return rate;
    }

    public final void setRate(int value) {
        rate = value;
    }

    public final int getLeftCount() {
        return leftCount;
    }

    public final void setLeftCount(int value) {
        leftCount = value;
    }

    public final BigDecimal getAmount() {
        return amount;
    }

    public final void setAmount(BigDecimal value) {
        amount = value;
    }

    public final Map<String, Object> getExtraData() {
        return (Map<String, Object>) extraData;
    }

    public final void setExtraData(Map<String, ?> value) {
        extraData = value;
    }

    public final boolean isWithdrawed() {
        return withdrawed;
    }

    public final void setWithdrawed(boolean value) {
        withdrawed = value;
    }

    public final int getPercent() {
        return percent;
    }

    public final void setPercent(int value) {
        percent = value;
    }

    public final void applyWithdrawFlag(boolean ok) {
    }

    public final void applyWithdrawBean(WithdrawBean bean) {
    }
}
