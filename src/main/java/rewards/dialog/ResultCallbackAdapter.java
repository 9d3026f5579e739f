/*
 * Two-argument Kotlin Lambda serving as a CountdownDialog's result callback. invoke unboxes the
 * amount and item name and hands them to the caller's onResult when present. It then opens the
 * coin channel's task dialog through AdDialogHelper with onAdFinished and onSuccess.
 */
package rewards.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

public final class ResultCallbackAdapter extends Lambda implements Function2 {
    public final Function2<Double, String, Unit> onResult;
    public final Context context;
    public final Function0<Unit> onAdFinished;
    public final Function0<Unit> onSuccess;

    public ResultCallbackAdapter(Function2<? super Double, ? super String, Unit> onResult, Context context, Function0<Unit> onAdFinished, Function0<Unit> onSuccess) {
        super(2);
        this.onResult = (Function2<Double, String, Unit>) onResult;
        this.context = context;
        this.onAdFinished = onAdFinished;
        this.onSuccess = onSuccess;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // o must be a non-null Number and o2 a String or null, or the casts throw.
        double aDouble = ((Number) o).doubleValue();
        String name = (String) o2;
        invokeCallbacks(aDouble, name);
        return Unit.INSTANCE;
    }

    public final void invokeCallbacks(double amount, String itemName) {
        if (onResult != null) {
            onResult.invoke(amount, itemName);
        }
        // Runs even when onResult is null, so the task dialog follows every result.
        AdDialogHelper.dispatchShow(AdDialogHelper.INSTANCE, context, onAdFinished, onSuccess);
    }
}
