/*
 * Adapts the four Animator.AnimatorListener events to optional function callbacks, one for each
 * event. Each event method reads its matching field and invokes it with the animator only when the
 * field is non-null, so any callback may be left out. The second constructor turns a bit mask into
 * nulls and passes the result to the first one.
 */
package app.ui.animation;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import android.animation.Animator;

public class AnimatorCallbacks implements Animator.AnimatorListener {
    /**
     * These fields are final and fixed at construction, and a null field makes its event a no-op.
     */
    public final Function1<Animator, Unit> onRepeatCallback;
    public final Function1<Animator, Unit> onEndCallback;
    public final Function1<Animator, Unit> onCancelCallback;
    public final Function1<Animator, Unit> onStartCallback;

    public AnimatorCallbacks(Function1<? super Animator, Unit> onRepeat, Function1<? super Animator, Unit> onEnd,
            Function1<? super Animator, Unit> onCancel, Function1<? super Animator, Unit> onStart) {
        // The casts narrow the wildcard types so that each callback can be stored and invoked as
        // taking an Animator.
        onRepeatCallback = (Function1<Animator, Unit>) onRepeat;
        onEndCallback = (Function1<Animator, Unit>) onEnd;
        onCancelCallback = (Function1<Animator, Unit>) onCancel;
        onStartCallback = (Function1<Animator, Unit>) onStart;
    }

    // Each set bit of mask replaces the matching callback with null
    public AnimatorCallbacks(Function1 onRepeat, Function1 onEnd, Function1 onCancel, Function1 onStart, int mask,
            DefaultConstructorMarker marker) {
        // Example: mask 2 drops only onEnd and keeps the other three, and mask 0 keeps all four.
        // The marker argument is ignored.
        this((mask & 1) != 0 ? null : onRepeat, (mask & 2) != 0 ? null : onEnd, (mask & 4) != 0 ? null : onCancel,
                (mask & 8) != 0 ? null : onStart);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Function1<Animator, Unit> callback = onCancelCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Function1<Animator, Unit> callback = onEndCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Function1<Animator, Unit> callback = onRepeatCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Function1<Animator, Unit> callback = onStartCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }
}
