package app.coin.ui.guide;

import android.app.Activity;

import com.example.app.common.widget.dialog.PromptDialog;
import com.stepandroid.gocts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The first tab's guide: after a reward bubble's video, tells how to go on collecting coins. */
public final class GuideDialogHelper {
    public static final GuideDialogHelper INSTANCE = new GuideDialogHelper();

    // bit 2 of mask leaves out the action
    public static void show$default(GuideDialogHelper helper, Activity activity, Function0 onDismiss, int mask, Object marker) {
        helper.show(activity, (mask & 2) != 0 ? null : onDismiss);
    }

    public final void show(Activity activity, Function0<Unit> onDismiss) {
        if (activity.isFinishing()) {
            return;
        }
        new PromptDialog(activity, activity.getString(R.string.coin_guide), onDismiss).show();
    }
}
