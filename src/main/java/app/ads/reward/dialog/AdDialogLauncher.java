/*
 * Opens the reward dialogs and the coin task dialog through one shared instance. Each of the two
 * show methods gives its dialog a wrapped result callback. That callback first forwards coins and
 * unit id to the caller's onResult, if one is given. It then reopens the task dialog through
 * loadAd with the same onClose and onConfirm, so a granted reward leads straight into the next
 * task dialog. onConfirm reaches the dialog unchanged, while onClose reaches only that follow-up
 * task dialog.
 */
package app.ads.reward.dialog;

import app.analytics.events.ChannelRegistry;
import app.coin.task.ad.AdPlacement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.content.Context;

public final class AdDialogLauncher {

    public static final AdDialogLauncher instance = new AdDialogLauncher();

    /**
     * Hands both callbacks to the coin channel's task dialog at the reward-dialog placement; no
     * dialog class from this package is involved.
     */
    public final void loadAd(Context context, Function0<Unit> onClose, Function0<Unit> onConfirm) {
        ChannelRegistry.getCoinChannel().showTaskDialog(
                context,
                AdPlacement.REWARD_DIALOG,
                onClose,
                onConfirm
        );
    }

    public final void showAltRewardDialog(
            Context context,
            int pageType,
            Function2<? super Double, ? super String, Unit> onResult,
            Function0<Unit> onClose,
            Function0<Unit> onConfirm
    ) {
        AltRewardDialog dialog = new AltRewardDialog(
                context,
                pageType,
                onConfirm,
                (coins, unitId) -> {
                    if (onResult != null) {
                        onResult.invoke(coins, unitId);
                    }
                    // Runs after onResult, so the caller sees the reward before the task dialog
                    // reopens.
                    reloadAd(context, onClose, onConfirm);
                    return Unit.INSTANCE;
                }
        );
        dialog.show();
    }

    public final void destroyAd() {
        ChannelRegistry.getCoinChannel().destroy();
    }

    public final void showRewardDialog(
            Context context,
            int pageType,
            Function2<? super Double, ? super String, Unit> onResult,
            Function0<Unit> onClose,
            Function0<Unit> onConfirm
    ) {
        RewardAdDialog dialog = new RewardAdDialog(
                context,
                pageType,
                onConfirm,
                (coins, unitId) -> {
                    if (onResult != null) {
                        onResult.invoke(coins, unitId);
                    }
                    // Same chaining as the alternate dialog: the caller's onResult first, then the
                    // task dialog with the original onClose and onConfirm.
                    reloadAd(context, onClose, onConfirm);
                    return Unit.INSTANCE;
                }
        );
        dialog.show();
    }

    private static void reloadAd(Context context, Function0<Unit> onClose, Function0<Unit> onConfirm) {
        instance.loadAd(context, onClose, onConfirm);
    }
}
