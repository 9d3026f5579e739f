package app.countdown;

import android.os.CountDownTimer;

public final class BaseCountdownTimer extends CountDownTimer {
    protected BaseCountdownTimer() {
        super(0, 0);
    }
}
