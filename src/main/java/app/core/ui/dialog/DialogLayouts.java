package app.core.ui.dialog;

// Layouts of the countdown and reward dialogs (app.ui.dialog2), through the app's R.
public final class DialogLayouts {
    public static final int countdownDialog = com.stepandroid.gocts.R.layout.dialog_task_countdown;
    public static final int REWARD = com.stepandroid.gocts.R.layout.dialog_reward_video;
}
