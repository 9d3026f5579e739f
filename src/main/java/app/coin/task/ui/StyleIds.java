/*
 * Holds integer style resource IDs under the names dialogStyle and fullscreenStyle.
 */
package app.coin.task.ui;

/**
 * StyleIds
 * 资源ID常量
 */
public final class StyleIds {
    public static final int dialogStyle = 2131755292;
    public static final int fullscreenStyle = 2131755290;
}
