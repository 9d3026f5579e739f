package com.example.app.feature;

// Layouts of the amount, confirm and countdown dialogs (app.ui.dialog3, app.ui.countdown2), through the app's R.
public final class DialogLayouts {
    public static final int dialog_amount = com.stepandroid.gocts.R.layout.dialog_amount;
    public static final int dialog_confirm = com.stepandroid.gocts.R.layout.dialog_confirm;
    public static final int dialog_countdown = com.stepandroid.gocts.R.layout.dialog_countdown_timer;
}
