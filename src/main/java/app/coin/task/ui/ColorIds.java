/*
 * Holds the color resource ID the adapter applies to highlighted task titles.
 */
package app.coin.task.ui;

/**
 * ColorIds
 * 颜色资源ID常量
 */
public final class ColorIds {
    public static final int highlightColor = 2131100167;
}
