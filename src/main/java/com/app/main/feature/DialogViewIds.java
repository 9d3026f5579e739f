package com.app.main.feature;

// View ids of the countdown dialog with a result (app.ui.countdown2.CountdownDialog2), through the app's R.
public final class DialogViewIds {
    public static final int cl_root = com.stepandroid.gocts.R.id.result_root;
    public static final int iv_background = com.stepandroid.gocts.R.id.result_background;
    public static final int tv_label = com.stepandroid.gocts.R.id.result_label;
    public static final int iv_icon = com.stepandroid.gocts.R.id.result_icon;
    public static final int iv_close = com.stepandroid.gocts.R.id.result_close;
    public static final int countdown_view = com.stepandroid.gocts.R.id.result_countdown;
    public static final int iv_action = com.stepandroid.gocts.R.id.result_action;
}
