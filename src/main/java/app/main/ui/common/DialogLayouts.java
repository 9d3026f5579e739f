package app.main.ui.common;

// Layout of the reward countdown dialog (app.ui.dialog2.CountdownDialog2), through the app's R.
public final class DialogLayouts {
    public static final int d2_layout_dialog_timeout = com.stepandroid.gocts.R.layout.dialog_reward_timeout;
}
