package app.ui.animation;

import app.bootstrap.StringDecryptor;

import OU.CO_2;
import OU.OOQO.DCUQDOCU.DQ_2;
import OU.OOQO.DCUQDOCU.OU_2;
import OU.OOQO.OQOUQDD.CQCQUCQQ_2;

import android.animation.Animator;
import android.animation.ValueAnimator;

public final class AnimatorEndCallback extends OU_2 implements CQCQUCQQ_2 {
    public final CQCQUCQQ_2<ValueAnimator, CO_2> onEnd;
    public final ValueAnimator valueAnimator;

    public AnimatorEndCallback(CQCQUCQQ_2<? super ValueAnimator, CO_2> onEnd, ValueAnimator valueAnimator) {
        super(1);
        this.onEnd = (CQCQUCQQ_2<ValueAnimator, CO_2>) onEnd;
        this.valueAnimator = valueAnimator;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Animator) o);
        return CO_2.OQCOQ;
    }

    public final void invoke(Animator animation) {
        CQCQUCQQ_2<ValueAnimator, CO_2> callback = onEnd;
        if (callback != null) {
            ValueAnimator animator = valueAnimator;
            DQ_2.CCC(animator, StringDecryptor.decrypt(""));
            callback.invoke(animator);
        }
    }
}
