/*
 * Holds drawable resource IDs that the task adapter chooses between, based on a task's left count
 * and double flag.
 */
package app.coin.task.ui;

/**
 * DrawableIds
 * 可绘制资源ID常量
 */
public final class DrawableIds {
    public static final int checkedIcon = 2131231504;
    public static final int uncheckedIcon = 2131231509;
    public static final int downIcon = 2131231507;
    public static final int upIcon = 2131231508;
}
