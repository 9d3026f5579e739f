/*
 * Adapts Android's CountDownTimer to Kotlin function callbacks: each tick hands the tick lambda a
 * seconds value, and completion runs the finish lambda, with either lambda allowed to be null.
 */
package app.countdown;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import android.os.CountDownTimer;

public final class CallbackCountdownTimer extends CountDownTimer {

    public final Function1<Long, Unit> onTickCallback;
    public final Function0<Unit> onFinishCallback;


    public CallbackCountdownTimer(long millisInFuture, long countDownInterval, Function1<? super Long, Unit> Callback1, Function0<Unit> Action) {
        super(millisInFuture, countDownInterval);
        this.onTickCallback = (Function1<Long, Unit>)  Callback1;
        this.onFinishCallback = Action;
    }

    @Override
    public void onFinish() {
        Function0<Unit> Action = onFinishCallback;
        if (Action != null) {
            Action.invoke();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // seconds left within the current minute
        long j = ((millisUntilFinished % 60000) / 1000);

        // For 125000 ms left, 125000 % 60000 = 5000 and 5000 / 1000 = 5, so the lambda gets 5
        // rather than 125, because whole minutes are dropped.
        Function1<Long, Unit> Callback1 =  onTickCallback;
        if (Callback1 != null) {
            Callback1.invoke(j);
        }
    }
}
