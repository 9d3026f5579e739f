package app.ui.animation;

import OU.CO_2;
import OU.OOQO.DCUQDOCU.QDDD_2;
import OU.OOQO.OQOUQDD.CQCQUCQQ_2;

import android.animation.Animator;

public class AnimatorCallbacks implements Animator.AnimatorListener {
    public final CQCQUCQQ_2<Animator, CO_2> onRepeatCallback;
    public final CQCQUCQQ_2<Animator, CO_2> onEndCallback;
    public final CQCQUCQQ_2<Animator, CO_2> onCancelCallback;
    public final CQCQUCQQ_2<Animator, CO_2> onStartCallback;

    public AnimatorCallbacks(CQCQUCQQ_2<? super Animator, CO_2> onRepeat, CQCQUCQQ_2<? super Animator, CO_2> onEnd,
            CQCQUCQQ_2<? super Animator, CO_2> onCancel, CQCQUCQQ_2<? super Animator, CO_2> onStart) {
        onRepeatCallback = (CQCQUCQQ_2<Animator, CO_2>) onRepeat;
        onEndCallback = (CQCQUCQQ_2<Animator, CO_2>) onEnd;
        onCancelCallback = (CQCQUCQQ_2<Animator, CO_2>) onCancel;
        onStartCallback = (CQCQUCQQ_2<Animator, CO_2>) onStart;
    }

    // Each set bit of mask replaces the matching callback with null
    public AnimatorCallbacks(CQCQUCQQ_2 onRepeat, CQCQUCQQ_2 onEnd, CQCQUCQQ_2 onCancel, CQCQUCQQ_2 onStart, int mask,
            QDDD_2 marker) {
        this((mask & 1) != 0 ? null : onRepeat, (mask & 2) != 0 ? null : onEnd, (mask & 4) != 0 ? null : onCancel,
                (mask & 8) != 0 ? null : onStart);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        CQCQUCQQ_2<Animator, CO_2> callback = onCancelCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CQCQUCQQ_2<Animator, CO_2> callback = onEndCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        CQCQUCQQ_2<Animator, CO_2> callback = onRepeatCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        CQCQUCQQ_2<Animator, CO_2> callback = onStartCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }
}
