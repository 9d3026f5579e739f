package com.example.app.feature;

// Strings of the amount and confirm dialogs, through the app's R.
public final class DialogStrings {
    public static final int amount_format = com.stepandroid.gocts.R.string.amount_format;
    public static final int confirm_title = com.stepandroid.gocts.R.string.confirm_title;
    public static final int confirm_action = com.stepandroid.gocts.R.string.confirm_action;
}
