/*
 * Copies the countdown dialog's background and icon drawable ids from the app's R into this
 * package, each in a dark and a light version.
 */
package com.example.app.feature;

// Backgrounds of the countdown dialog (app.ui.countdown2.CountdownDialog), through the app's R.
public final class DialogDrawables {
    public static final int bg_countdown_dark = com.stepandroid.gocts.R.drawable.countdown_bg_dark;
    public static final int bg_countdown_light = com.stepandroid.gocts.R.drawable.countdown_bg_light;
    public static final int ic_countdown_dark = com.stepandroid.gocts.R.drawable.countdown_icon_dark;
    public static final int ic_countdown_light = com.stepandroid.gocts.R.drawable.countdown_icon_light;
}
