/*
 * Names, in this package, drawable ids taken from the app's R; each view of the dialog has a dark
 * and a light background.
 */
package com.app.main.feature;

// Backgrounds of the countdown dialog with a result (app.ui.countdown2.CountdownDialog2), through the app's R.
public final class CacheInfo {
    /**
     * Fields come in dark and light pairs, one pair each for the root, image, label and icon.
     */
    public static final int bg_root_dark = com.stepandroid.gocts.R.drawable.result_root_dark;
    public static final int bg_root_light = com.stepandroid.gocts.R.drawable.result_root_light;
    public static final int bg_image_dark = com.stepandroid.gocts.R.drawable.result_image_dark;
    public static final int bg_image_light = com.stepandroid.gocts.R.drawable.result_image_light;
    public static final int bg_label_dark = com.stepandroid.gocts.R.drawable.result_label_dark;
    public static final int bg_label_light = com.stepandroid.gocts.R.drawable.result_label_light;
    public static final int bg_icon_dark = com.stepandroid.gocts.R.drawable.result_icon_dark;
    public static final int bg_icon_light = com.stepandroid.gocts.R.drawable.result_icon_light;
}
