package app.coin.ui.timer;

import android.os.CountDownTimer;

/** A countdown of the first tab's task (CoinTaskFragment keeps one and cancels it when it goes). */
public abstract class TaskCountDownTimer extends CountDownTimer {
    public TaskCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
