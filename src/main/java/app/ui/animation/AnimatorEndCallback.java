/*
 * Bridges an Animator end event to a callback typed for ValueAnimator, handing over the animator
 * captured at construction rather than the event's own argument.
 */
package app.ui.animation;

import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.animation.Animator;
import android.animation.ValueAnimator;

public final class AnimatorEndCallback extends Lambda implements Function1 {
    public final Function1<ValueAnimator, Unit> onEnd;
    public final ValueAnimator valueAnimator;

    public AnimatorEndCallback(Function1<? super ValueAnimator, Unit> onEnd, ValueAnimator valueAnimator) {
        super(1);
        this.onEnd = (Function1<ValueAnimator, Unit>) onEnd;
        this.valueAnimator = valueAnimator;
    }

    @Override
    public Object invoke(Object o) {
        // The generic invoke casts its argument to Animator and always returns Unit.INSTANCE, as
        // Function1 requires.
        invoke((Animator) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Animator animation) {
        Function1<ValueAnimator, Unit> callback = onEnd;
        if (callback != null) {
            // The stored animator is passed on instead of the animation parameter, so the callback
            // gets a ValueAnimator without a downcast. A null onEnd makes the whole call a no-op.
            ValueAnimator animator = valueAnimator;
            Intrinsics.checkNotNullExpressionValue(animator, StringDecryptor.decrypt(""));
            callback.invoke(animator);
        }
    }
}
