/*
 * Returns a new, empty GradientDrawable on each invoke; ShapeDrawableHelper wraps INSTANCE in a
 * lazy, so each helper builds one normal-state drawable.
 */
package app.ui.shape;

import kotlin.jvm.internal.Lambda;

import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.functions.Function0;

// 正常Drawable供应
public final class NormalGradientSupplier extends Lambda<GradientDrawable> implements Function0<GradientDrawable> {
    public static final NormalGradientSupplier INSTANCE = new NormalGradientSupplier();

    public NormalGradientSupplier() {
        super(0);
    }

    @Override
    public final GradientDrawable invoke() {
        return new GradientDrawable();
    }
}
