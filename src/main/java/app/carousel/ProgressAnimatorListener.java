package app.carousel;

import OU.CO_2;
import OU.OOQO.OQOUQDD.OQCOQ;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressAnimatorListener extends AnimatorListenerAdapter {

    public final OQCOQ<CO_2> onEnd;
    public final AnimatedProgressBar bar;

    public ProgressAnimatorListener(OQCOQ<CO_2> onEnd, AnimatedProgressBar bar) {
        this.onEnd = onEnd;
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        OQCOQ<CO_2> callback = onEnd;
        if (callback != null) {
            callback.invoke();
        }
        AnimatedProgressBar.setState(bar, 0);
    }

    @Override
    public void onAnimationResume(Animator animation) {
        super.onAnimationResume(animation);
        AnimatedProgressBar.setState(bar, 1);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        AnimatedProgressBar.setState(bar, 1);
    }
}
