/*
 * Holds resource IDs; itemLayout is the row layout the task adapter inflates.
 */
package app.coin.task.ui;

/**
 * StringIds
 * 布局资源ID常量
 */
public final class StringIds {
    public static final int emptyText = 2131494296;
    public static final int itemLayout = 2131494297;
}
