/*
 * Returns a new empty StateListDrawable per invoke; ShapeDrawableHelper wraps INSTANCE in a lazy,
 * so each helper builds one, needed only for the pre-API-21 ripple fallback.
 */
package app.ui.shape;

import kotlin.jvm.internal.Lambda;

import android.graphics.drawable.StateListDrawable;

import kotlin.jvm.functions.Function0;

// StateList供应
public final class StateListDrawableSupplier extends Lambda<StateListDrawable> implements Function0<StateListDrawable> {
    public static final StateListDrawableSupplier INSTANCE = new StateListDrawableSupplier();

    public StateListDrawableSupplier() {
        super(0);
    }

    @Override
    public final StateListDrawable invoke() {
        return new StateListDrawable();
    }
}
