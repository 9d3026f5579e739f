/*
 * Builds and starts a float ValueAnimator whose start, end and per-frame callbacks are all
 * optional. animateFloat sends each frame through dispatchUpdate, routes the end event through
 * AnimatorCallbacks and AnimatorEndCallback, runs the start callback synchronously, and then
 * starts the animator. The $default variant fills in defaults before calling it.
 */
package app.ui.animation;

import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import java.util.Arrays;

public final class AnimatorHelper {
    public static final AnimatorHelper INSTANCE = new AnimatorHelper();

    // Each set bit of mask replaces the matching argument with its default
    public static void animateFloat$default(AnimatorHelper helper, long duration, Interpolator interpolator,
            Function1 onAnimationStart, Function1 onAnimationEnd, Function1 onAnimationUpdate, float[] values,
            int mask, Object marker) {
        // Example: mask 1 uses 700 ms whatever the duration argument is. The values array is never
        // defaulted and passes through as given.
        helper.animateFloat((mask & 1) != 0 ? 700L : duration, (mask & 2) != 0 ? null : interpolator,
                (mask & 4) != 0 ? null : onAnimationStart, (mask & 8) != 0 ? null : onAnimationEnd,
                (mask & 0x10) != 0 ? null : onAnimationUpdate, values);
    }

    public static final void dispatchUpdate(Function1 onAnimationUpdate, ValueAnimator animator) {
        if (onAnimationUpdate != null) {
            // The animator is built with ofFloat, so the animated value is a Float. A null value
            // throws instead of being passed on.
            Object animatedValue = animator.getAnimatedValue();
            if (animatedValue == null) {
                throw new NullPointerException(StringDecryptor.decrypt(""));
            }
            onAnimationUpdate.invoke(((Float) animatedValue).floatValue());
        }
    }

    public final void animateFloat(long duration, Interpolator interpolator,
            Function1<? super ValueAnimator, Unit> onAnimationStart,
            Function1<? super ValueAnimator, Unit> onAnimationEnd,
            Function1<? super Float, Unit> onAnimationUpdate, float... values) {
        Intrinsics.checkNotNullParameter(values, StringDecryptor.decrypt(""));
        // The values array is copied before it reaches ofFloat, so later changes to the caller's
        // array do not affect the animation. A null interpolator gives linear timing in
        // ValueAnimator.
        ValueAnimator animator = ValueAnimator.ofFloat(Arrays.copyOf(values, values.length)).setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> dispatchUpdate(onAnimationUpdate, animation));
        // Mask 13 leaves only the end callback set
        animator.addListener(new AnimatorCallbacks(null, new AnimatorEndCallback(onAnimationEnd, animator), null, null,
                13, null));
        // The start callback runs before start(), so it can register or adjust the animator before
        // the first frame is produced.
        if (onAnimationStart != null) {
            Intrinsics.checkNotNullExpressionValue(animator, StringDecryptor.decrypt(""));
            onAnimationStart.invoke(animator);
        }
        animator.start();
    }
}
