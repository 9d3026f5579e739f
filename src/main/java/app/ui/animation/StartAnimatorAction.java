package app.ui.animation;

import OU.CO_2;
import OU.OOQO.DCUQDOCU.OU_2;
import OU.OOQO.OQOUQDD.OQCOQ;

import android.animation.ValueAnimator;

public final class StartAnimatorAction extends OU_2 implements OQCOQ {
    public final ValueAnimator animator;

    public StartAnimatorAction(ValueAnimator animator) {
        super(0);
        this.animator = animator;
    }

    @Override
    public Object invoke() {
        startAnimator();
        return CO_2.OQCOQ;
    }

    public final void startAnimator() {
        animator.start();
    }
}
