package app.countdown;

import android.os.CountDownTimer;

public final class BaseCountdownTimer extends CountDownTimer {
    protected BaseCountdownTimer() {
        super(0, 0);
    }

    // CountDownTimer's two callbacks, which the class lacks; its countdown is 0 long and it is only ever cancelled.
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
