package app.ui.countdown;

import OU.CO_2;
import OU.OOQO.OQOUQDD.CQCQUCQQ_2;
import OU.OOQO.OQOUQDD.OQCOQ;

import android.os.CountDownTimer;

public final class CountdownCallbackTimer extends CountDownTimer {
    public final CQCQUCQQ_2<Long, CO_2> tickCallback;
    public final OQCOQ<CO_2> finishCallback;

    public CountdownCallbackTimer(long millisInFuture, long countDownInterval, CQCQUCQQ_2<? super Long, CO_2> tickCallback, OQCOQ<CO_2> finishCallback) {
        super(millisInFuture, countDownInterval);
        this.tickCallback = (CQCQUCQQ_2<Long, CO_2>) tickCallback;
        this.finishCallback = finishCallback;
    }

    @Override
    public void onFinish() {
        if (finishCallback != null) {
            finishCallback.invoke();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds part of the remaining time within the current minute
        long seconds = (millisUntilFinished % (1000 * 60)) / 1000;

        if (tickCallback != null) {
            tickCallback.invoke(seconds);
        }
    }
}
