/*
 * Gives the dialogs' views fixed names in this package, each copied from an id in the app's R.
 */
package com.example.app.feature;

// View ids of the amount, confirm and countdown dialogs, through the app's R.
public final class DialogViewIds {
    /**
     * The amount dialog: its title, the image that is animated and the progress bar.
     */
    public static final int tv_amount_title = com.stepandroid.gocts.R.id.amount_title;
    public static final int iv_animated = com.stepandroid.gocts.R.id.amount_image;
    public static final int progress_bar = com.stepandroid.gocts.R.id.amount_progress;
    /**
     * The confirm dialog: title, action, close button and the container that holds an ad.
     */
    public static final int tv_confirm_title = com.stepandroid.gocts.R.id.confirm_title;
    public static final int tv_action = com.stepandroid.gocts.R.id.confirm_action;
    public static final int iv_close = com.stepandroid.gocts.R.id.confirm_close;
    public static final int fl_container = com.stepandroid.gocts.R.id.confirm_ad_container;
    /**
     * The countdown timer dialog: root, icon, countdown and cancel.
     */
    public static final int cl_root = com.stepandroid.gocts.R.id.timer_root;
    public static final int iv_icon = com.stepandroid.gocts.R.id.timer_icon;
    public static final int countdown_view = com.stepandroid.gocts.R.id.timer_countdown;
    public static final int tv_cancel = com.stepandroid.gocts.R.id.timer_cancel;
}
