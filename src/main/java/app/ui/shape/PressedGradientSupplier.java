package app.ui.shape;

import OU.OOQO.DCUQDOCU.OU_2;

import android.graphics.drawable.GradientDrawable;

import OU.OOQO.OQOUQDD.OQCOQ;

// 按压Drawable供应
public final class PressedGradientSupplier extends OU_2<GradientDrawable> implements OQCOQ<GradientDrawable> {
    /**
     * Shared instance; invoke returns a new GradientDrawable on every call, so each caller owns
     * its result.
     */
    public static final PressedGradientSupplier INSTANCE = new PressedGradientSupplier();

    public PressedGradientSupplier() {
        super(0);
    }

    @Override
    public final GradientDrawable invoke() {
        return new GradientDrawable();
    }
}
