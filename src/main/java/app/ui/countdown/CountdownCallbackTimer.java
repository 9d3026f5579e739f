/*
 * A CountDownTimer that passes each tick's seconds, and the finish, to optional callbacks.
 */
package app.ui.countdown;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.os.CountDownTimer;

public final class CountdownCallbackTimer extends CountDownTimer {
    public final Function1<Long, Unit> tickCallback;
    public final Function0<Unit> finishCallback;

    public CountdownCallbackTimer(long millisInFuture, long countDownInterval, Function1<? super Long, Unit> tickCallback, Function0<Unit> finishCallback) {
        super(millisInFuture, countDownInterval);
        // Unchecked cast from the wildcard type; the field is only ever invoked with a Long.
        this.tickCallback = (Function1<Long, Unit>) tickCallback;
        this.finishCallback = finishCallback;
    }

    @Override
    public void onFinish() {
        // Either callback may be null, and a null one is skipped.
        if (finishCallback != null) {
            finishCallback.invoke();
        }
    }

    /**
     * With 125,000 ms left, 125000 % 60000 is 5000 and dividing by 1000 gives 5, so whole minutes
     * are dropped. With 59,999 ms left the result is 59 because integer division truncates.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds part of the remaining time within the current minute
        long seconds = (millisUntilFinished % (1000 * 60)) / 1000;

        if (tickCallback != null) {
            tickCallback.invoke(seconds);
        }
    }
}
