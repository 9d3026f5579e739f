package com.example.app.feature;

// Colours of the countdown dialog (app.ui.countdown2.CountdownDialog), through the app's R.
public final class DialogColors {
    public static final int countdown_dark = com.stepandroid.gocts.R.color.countdown_time_dark;
    public static final int countdown_light = com.stepandroid.gocts.R.color.countdown_time_light;
}
