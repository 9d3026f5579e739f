/*
 * Runs a repeating pulse that scales a view uniformly, keeping one running animator per view in a
 * shared concurrent map. startPulseAnimation puts the animator in the map as it starts and applies
 * each frame's value to both scaleX and scaleY. On each end it posts a restart 300 ms later, but
 * only while the view is still in the map. cancelAnimation only removes the map entry, so the
 * current run finishes and no further restart is scheduled.
 */
package app.ui.animation;

import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.weldeza.stepcount.tools.HandlerUtilsKt;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public final class ViewScaleAnimator {
    /**
     * Keyed by view. An entry exists from the moment a pulse starts until cancelAnimation removes
     * it, and while it exists it blocks a second pulse on the same view.
     */
    public static final ConcurrentHashMap<View, Animator> runningAnimators = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap getRunningAnimators() {
        return runningAnimators;
    }

    public static final void cancelAnimation(View view) {
        Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt(""));
        if (runningAnimators.containsKey(view)) {
            runningAnimators.remove(view);
        }
    }

    public static final void startPulseAnimation(View view, long duration, float[] scale) {
        Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(scale, StringDecryptor.decrypt(""));
        // A view that is already pulsing is left alone, so repeated calls do not stack animators.
        if (runningAnimators.get(view) != null) {
            return;
        }
        final class RegisterAnimator extends Lambda implements Function1 {
            public RegisterAnimator() {
                super(1);
            }

            public final void register(ValueAnimator animator) {
                Intrinsics.checkNotNullParameter(animator, StringDecryptor.decrypt(""));
                ViewScaleAnimator.getRunningAnimators().put(view, animator);
            }

            @Override
            public Object invoke(Object o) {
                register((ValueAnimator) o);
                return Unit.INSTANCE;
            }
        }
        final class RestartOnEnd extends Lambda implements Function1 {
            public RestartOnEnd() {
                super(1);
            }

            public final void restart(ValueAnimator animator) {
                Intrinsics.checkNotNullParameter(animator, StringDecryptor.decrypt(""));
                // A cancelled view has no entry left, so the pulse stops
                if (ViewScaleAnimator.getRunningAnimators().get(view) == null) {
                    return;
                }
                // The restart reuses the same animator with the same values and duration, so the
                // cycle repeats until the entry is removed.
                HandlerUtilsKt.postOnMainDelayed(300L, new StartAnimatorAction(animator));
            }

            @Override
            public Object invoke(Object o) {
                restart((ValueAnimator) o);
                return Unit.INSTANCE;
            }
        }
        final class ApplyScale extends Lambda implements Function1 {
            public ApplyScale() {
                super(1);
            }

            public final void applyScale(float value) {
                view.setScaleX(value);
                view.setScaleY(value);
            }

            @Override
            public Object invoke(Object o) {
                applyScale(((Number) o).floatValue());
                return Unit.INSTANCE;
            }
        }
        // Mask 2 leaves the interpolator at its default of null, which gives linear timing.
        // Example with the defaults: nine values over 1000 ms give eight segments of 125 ms, going
        // from 1.0 down to 0.8, up to 1.2 and back to 1.0. A 300 ms pause follows, for a 1300 ms
        // cycle.
        AnimatorHelper.animateFloat$default(AnimatorHelper.INSTANCE, duration, null, new RegisterAnimator(),
                new RestartOnEnd(), new ApplyScale(), Arrays.copyOf(scale, scale.length), 2, null);
    }

    // Bits of mask pick the default for duration (1) and scale (2)
    public static void startPulseAnimation$default(View view, long duration, float[] scale, int mask, Object marker) {
        startPulseAnimation(view, (mask & 1) != 0 ? 1000L : duration,
                (mask & 2) != 0 ? new float[]{1.0F, 0.9F, 0.8F, 0.9F, 1.0F, 1.1F, 1.2F, 1.1F, 1.0F} : scale);
    }
}
