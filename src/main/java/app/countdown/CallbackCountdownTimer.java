package app.countdown;

import OU.CO_2;
import OU.OOQO.OQOUQDD.CQCQUCQQ_2;
import OU.OOQO.OQOUQDD.OQCOQ;

import android.os.CountDownTimer;

public final class CallbackCountdownTimer extends CountDownTimer {

    public final CQCQUCQQ_2<Long, CO_2> onTickCallback;
    public final OQCOQ<CO_2> onFinishCallback;


    public CallbackCountdownTimer(long millisInFuture, long countDownInterval, CQCQUCQQ_2<? super Long, CO_2> Callback1, OQCOQ<CO_2> Action) {
        super(millisInFuture, countDownInterval);
        this.onTickCallback = (CQCQUCQQ_2<Long, CO_2>)  Callback1;
        this.onFinishCallback = Action;
    }

    @Override
    public void onFinish() {
        OQCOQ<CO_2> Action = onFinishCallback;
        if (Action != null) {
            Action.invoke();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // seconds left within the current minute
        long j = ((millisUntilFinished % 60000) / 1000);

        CQCQUCQQ_2<Long, CO_2> Callback1 =  onTickCallback;
        if (Callback1 != null) {
            Callback1.invoke(j);
        }
    }
}
