/*
 * Holds integer view resource IDs. The task adapter looks up each row's icon through iconView and
 * its title through titleView.
 */
package app.coin.task.ui;

/**
 * ViewIds
 * 视图资源ID常量
 */
public final class ViewIds {
    public static final int titleView = 2131297360;
    public static final int coinView = 2131297367;
    public static final int badgeView = 2131297366;
    public static final int rewardView = 2131297374;
    public static final int rootView = 2131297358;
    public static final int iconView = 2131297359;
    public static final int actionView = 2131297371;
    public static final int progressView = 2131297377;
}
