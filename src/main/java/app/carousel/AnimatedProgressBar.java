/*
 * Animates the bar's progress toward 100 over a caller-given duration with a single ValueAnimator,
 * and lets callers pause, resume, cancel or reset the run. A ProgressAnimatorListener attached at
 * start keeps the shared state field in step with the animator and runs the caller's end callback.
 */
package app.carousel;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public final class AnimatedProgressBar extends ProgressBar {

    static {
        new Companion(null);
    }

    /**
     * Only one animator is kept: startAnimation replaces it, and cancelAnimation and reset set it
     * to null, so each use checks for null first.
     */
    public ValueAnimator animator;
    // 0 = idle, 1 = running, 2 = paused
    public int state = 0;
    public int animatedProgress = 0;

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-arguments constructor: mask bit 2 drops attrs, bit 4 drops defStyleAttr
    public AnimatedProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final void updateProgress(AnimatedProgressBar self, final ValueAnimator anim) {
        // Body of the update listener; the animator is built with ofInt, so its animated value is
        // a boxed Integer.
        final int value = (Integer) anim.getAnimatedValue();
        // The two-argument setProgress with animate=true exists only from API 24 (N), so older
        // devices set the value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            self.setProgress(value, true);
        } else {
            self.setProgress(value);
        }
        self.animatedProgress = value;
    }

    public static final void setState(AnimatedProgressBar self, int newState) {
        self.state = newState;
    }

    public final void cancelAnimation() {
        state = 0;
        ValueAnimator a = animator;
        if (a != null) {
            a.cancel();
        }
        animator = null;
    }

    public final void pause() {
        // Pausing acts only on a running animation; a bar that is idle or already paused is left
        // as it is.
        if (state == 1) {
            state = 2;
            ValueAnimator a = animator;
            if (a != null) {
                a.pause();
            }
        }
    }

    public final void resume() {
        if (state == 2) {
            state = 1;
            ValueAnimator a = animator;
            if (a != null) {
                a.resume();
            }
        }
    }

    public final void reset() {
        state = 0;
        setProgress(0);
        ValueAnimator a = animator;
        if (a != null) {
            a.cancel();
        }
        animator = null;
    }

    public final void startAnimation(long durationMs, final Function0<Unit> onEnd) {
        ValueAnimator old = animator;
        if (old != null) {
            // Cancelling the previous animator also delivers onAnimationEnd to its own listener,
            // so the old onEnd callback runs before the new run begins.
            old.cancel();
        }
        // With a single ofInt value, 100 is the end point of every run.
        animator = ValueAnimator.ofInt(100);
        ValueAnimator a = animator;
        if (a != null) {
            a.setDuration(durationMs);
        }
        a = animator;
        if (a != null) {
            a.addUpdateListener(an -> updateProgress(this, an));
        }
        a = animator;
        if (a != null) {
            a.addListener(new ProgressAnimatorListener(onEnd, this));
        }
        a = animator;
        if (a != null) {
            a.start();
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
