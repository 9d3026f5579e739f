/*
 * Shows reward dialogs through one shared instance. showRewardDialog opens a CountdownDialog and
 * wraps the caller's result callback in a ResultCallbackAdapter. That adapter reports the amount
 * and then calls dispatchShow, so a delivered result leads into the coin channel's task dialog via
 * showRewardAd.
 */
package rewards.dialog;

import app.analytics.events.ChannelRegistry;
import app.coin.task.ad.AdPlacement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.content.Context;

public final class AdDialogHelper {
    public final static AdDialogHelper INSTANCE = new AdDialogHelper();

    /**
     * Static form of showRewardAd that takes the instance explicitly; ResultCallbackAdapter calls
     * it with INSTANCE.
     */
    public static final void dispatchShow(AdDialogHelper helper, Context context, Function0 onDismiss,
                                          Function0 onSuccess) {
        helper.showRewardAd(context, onDismiss, onSuccess);
    }

    public final void showRewardAd(Context context, Function0<Unit> onDismiss,
                             Function0<Unit> onSuccess) {
        ChannelRegistry.getCoinChannel().showTaskDialog(context, AdPlacement.REWARD_DIALOG, onDismiss, onSuccess);
    }


    /**
     * Releases the coin channel's ad resources.
     */
    public final void destroy2() {
        ChannelRegistry.getCoinChannel().destroy();
    }

    public final void showRewardDialog(Context context,
                                       Function2<? super Double, ? super String, Unit> onResult, Function0<Unit> onDismiss, Function0<Unit> onSuccess) {
        CountdownDialog dialog = new CountdownDialog(context, onSuccess,
                new ResultCallbackAdapter(onResult, context, onDismiss, onSuccess));
        dialog.show();
    }
}
