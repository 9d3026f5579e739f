/*
 * Gives the countdown dialog's code its own names for six R.id values; renaming a view id in the
 * layout means changing the matching constant here.
 */
package app.main.ui.common;

// View ids of the reward countdown dialog (app.ui.dialog2.CountdownDialog2), through the app's R.
public final class DialogViewIds {
    public static final int d2_img_close = com.stepandroid.gocts.R.id.timeout_close;
    public static final int d2_txt_confirm = com.stepandroid.gocts.R.id.timeout_confirm;
    public static final int d_txt_timer_60 = com.stepandroid.gocts.R.id.timeout_count;
    public static final int d_txt_timer_end = com.stepandroid.gocts.R.id.timeout_end;
    public static final int d2_txt_countdown = com.stepandroid.gocts.R.id.timeout_countdown;
    public static final int d2_ad_container = com.stepandroid.gocts.R.id.timeout_ad_container;
}
