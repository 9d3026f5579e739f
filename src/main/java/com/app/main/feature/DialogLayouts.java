package com.app.main.feature;

// Layout of the countdown dialog with a result (app.ui.countdown2.CountdownDialog2), through the app's R.
public final class DialogLayouts {
    public static final int dialog_countdown = com.stepandroid.gocts.R.layout.dialog_countdown_timer_result;
}
