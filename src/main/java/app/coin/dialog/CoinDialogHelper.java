/*
 * Opens the coin reward dialog and links its result to a follow-up reward countdown.
 * showRewardDialog wraps the caller's callback in a RewardResultCallback. After that callback
 * forwards a result, it calls requestCoins through the static bridge, so a claimed reward leads
 * straight into the coin channel's countdown. refreshBalance and release delegate to the ads and
 * coin channels held by ChannelRegistry.
 */
package app.coin.dialog;

import app.analytics.events.ChannelRegistry;
import app.coin.task.ad.AdPlacement;
import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.weldeza.bridge.coin.ICoinChannel;

public final class CoinDialogHelper {
    public static final CoinDialogHelper INSTANCE = new CoinDialogHelper();

    /**
     * Static bridge that lets RewardResultCallback reach requestCoins on the shared INSTANCE.
     */
    public static final void access$requestCoins(CoinDialogHelper helper, Context context, Function0<Unit> action) {
        helper.requestCoins(context, action);
    }

    public final void requestCoins(Context context, Function0<Unit> action) {
        // Mask 20 (binary 10100) tells the default-argument wrapper to use defaults for the third
        // and fifth arguments, which is why both are passed as null.
        ICoinChannel.DefaultImpls.showRewardCountdown$default(ChannelRegistry.getCoinChannel(), context, AdPlacement.COIN_REWARD, null, action, null, 20, null);
    }

    public final void refreshBalance() {
        ChannelRegistry.getAdsChannel().refreshAd();
    }

    public final void release() {
        ChannelRegistry.getCoinChannel().destroy();
    }

    /**
     * The context is checked for non-null before the dialog is built; i and z become the dialog's
     * baseIndex and isFinal.
     */
    public final void showRewardDialog(Context context, int i, boolean z, Function3<? super Double, ? super String, ? super Integer, Unit> callback, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        new CoinRewardDialog(context, i, z, new RewardResultCallback(callback, context, action)).show();
    }
}
