/*
 * Wraps a ValueAnimator as a no-argument function that starts it when invoked, so the start can be
 * posted to run later. invoke returns Unit.INSTANCE.
 */
package app.ui.animation;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;

public final class StartAnimatorAction extends Lambda implements Function0 {
    public final ValueAnimator animator;

    public StartAnimatorAction(ValueAnimator animator) {
        super(0);
        this.animator = animator;
    }

    @Override
    public Object invoke() {
        startAnimator();
        return Unit.INSTANCE;
    }

    public final void startAnimator() {
        animator.start();
    }
}
