/*
 * Gathers, as int constants read from the app's R, the view ids by which the task countdown dialog
 * (task_ ids) and the reward video dialog (reward_video_ ids) are looked up.
 */
package app.core.ui.dialog;

// View ids of the countdown and reward dialogs (app.ui.dialog2), through the app's R.
public final class DialogViewIds {
    public static final int retryButton = com.stepandroid.gocts.R.id.task_retry;
    public static final int skipText = com.stepandroid.gocts.R.id.task_skip;
    public static final int adContainer = com.stepandroid.gocts.R.id.task_ad_container;
    public static final int progressBar = com.stepandroid.gocts.R.id.task_progress;
    public static final int countdownText = com.stepandroid.gocts.R.id.task_countdown_text;
    public static final int skeletonLayout = com.stepandroid.gocts.R.id.task_skeleton;
    public static final int countText = com.stepandroid.gocts.R.id.task_count_text;
    /**
     * From here on the ids belong to the reward video dialog rather than to the task countdown
     * dialog.
     */
    public static final int CLOSE = com.stepandroid.gocts.R.id.reward_video_close;
    public static final int DIM = com.stepandroid.gocts.R.id.reward_video_dim;
    public static final int TITLE = com.stepandroid.gocts.R.id.reward_video_title;
}
