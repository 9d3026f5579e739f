/*
 * Result handler that CoinDialogHelper.showRewardDialog gives to CoinRewardDialog. When the dialog
 * reports an amount, extra string and item index, onResult forwards them to the caller's optional
 * callback. It then starts the coin reward countdown through CoinDialogHelper with the stored
 * context and finish action, so the countdown follows even when no callback was given.
 */
package app.coin.dialog;

import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

public final class RewardResultCallback extends Lambda implements Function3 {
    public final Function0<Unit> onFinish;
    public final Context context;
    public final Function3<Double, String, Integer, Unit> callback;

    @SuppressWarnings("unchecked")
    public RewardResultCallback(Function3<? super Double, ? super String, ? super Integer, Unit> callback, Context context, Function0<Unit> action) {
        super(3);
        this.callback = (Function3<Double, String, Integer, Unit>) callback;
        this.context = context;
        this.onFinish = action;
    }

    public final void onResult(double d, String str, int i) {
        // A null string throws here, before either the callback or the countdown runs.
        Intrinsics.checkNotNullParameter(str, StringDecryptor.decrypt(""));
        Function3<Double, String, Integer, Unit> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.invoke(Double.valueOf(d), str, Integer.valueOf(i));
        }
        CoinDialogHelper.access$requestCoins(CoinDialogHelper.INSTANCE, this.context, this.onFinish);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments come boxed from CoinRewardDialog.onRewardResult and are unboxed through
        // Number, so any Number subtype is accepted.
        onResult(((Number) obj).doubleValue(), (String) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
