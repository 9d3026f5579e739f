/*
 * Creates a fresh empty GradientDrawable per invoke; ShapeDrawableHelper's lazy pressedDrawable
 * calls it once, and it becomes the pressed layer used below API 21.
 */
package app.ui.shape;

import kotlin.jvm.internal.Lambda;

import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.functions.Function0;

// 按压Drawable供应
public final class PressedGradientSupplier extends Lambda<GradientDrawable> implements Function0<GradientDrawable> {
    public static final PressedGradientSupplier INSTANCE = new PressedGradientSupplier();

    public PressedGradientSupplier() {
        super(0);
    }

    @Override
    public final GradientDrawable invoke() {
        return new GradientDrawable();
    }
}
