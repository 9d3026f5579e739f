/*
 * Holds one task's status snapshot as an immutable value: time, double flag, start hour, a count
 * and the task name, all set once in the constructor. Equality, hash code and text form cover the
 * same five fields, so two records built from the same values compare equal and can serve as set
 * or map keys.
 */
package app.coin.task;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;
/**
 * 任务记录数据类
 */
public final class TaskRecord {
    public final long nowTime;
    public final boolean doubleFlag;
    public final String startHour;
    public final int leftCount;
    public final String taskName;

    /**
     * startHour and taskName are rejected when null, which lets hashCode call their hashCode
     * without guarding against null.
     */
    public TaskRecord(long nowTime, boolean doubleFlag, String startHour, int leftCount, String taskName) {
        Intrinsics.checkNotNullParameter(startHour, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(taskName, StringDecryptor.decrypt(""));
        this.nowTime = nowTime;
        this.doubleFlag = doubleFlag;
        this.startHour = startHour;
        this.leftCount = leftCount;
        this.taskName = taskName;
    }

    public final String getStartHour() {
        return startHour;
    }

    public final boolean isDoubleFlag() {
        return doubleFlag;
    }

    public final int getLeftCount() {
        return leftCount;
    }

    public final long getNowTime() {
        return nowTime;
    }

    public final String getTaskName() {
        return taskName;
    }

    // 数据类方法
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TaskRecord)) return false;
        TaskRecord r = (TaskRecord) other;
        if (this.nowTime != r.nowTime) return false;
        if (this.doubleFlag != r.doubleFlag) return false;
        if (!Intrinsics.areEqual(this.startHour, r.startHour)) return false;
        if (this.leftCount != r.leftCount) return false;
        if (!Intrinsics.areEqual(this.taskName, r.taskName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the usual multiplier of 31, using the same
        // fields that equals compares, so equal records hash alike.
        int result = Long.hashCode(nowTime);
        result = result * 31 + (doubleFlag ? 1 : 0);
        result = result * 31 + startHour.hashCode();
        result = result * 31 + leftCount;
        result = result * 31 + taskName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Builds the text by placing a decrypted label before each field value and closing with a
        // parenthesis.
        return StringDecryptor.decrypt("") + nowTime + StringDecryptor.decrypt("") + doubleFlag
                + StringDecryptor.decrypt("") + startHour + StringDecryptor.decrypt("") + leftCount
                + StringDecryptor.decrypt("") + taskName + ")";
    }
}
