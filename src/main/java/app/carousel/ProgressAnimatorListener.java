/*
 * Passes animator lifecycle events back to an AnimatedProgressBar. Start and resume mark the bar
 * running, and end runs the optional caller callback and then marks the bar idle.
 */
package app.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressAnimatorListener extends AnimatorListenerAdapter {

    public final Function0<Unit> onEnd;
    public final AnimatedProgressBar bar;

    public ProgressAnimatorListener(Function0<Unit> onEnd, AnimatedProgressBar bar) {
        this.onEnd = onEnd;
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback may be null. It runs before state drops to 0, so code inside it still sees
        // the bar's earlier state rather than idle.
        Function0<Unit> callback = onEnd;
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
