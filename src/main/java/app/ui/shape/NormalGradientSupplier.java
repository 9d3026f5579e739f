package app.ui.shape;

import OU.OOQO.DCUQDOCU.OU_2;

import android.graphics.drawable.GradientDrawable;

import OU.OOQO.OQOUQDD.OQCOQ;

// 正常Drawable供应
public final class NormalGradientSupplier extends OU_2<GradientDrawable> implements OQCOQ<GradientDrawable> {
    /**
     * Shared instance; invoke returns a new GradientDrawable on every call, so each caller owns
     * its result.
     */
    public static final NormalGradientSupplier INSTANCE = new NormalGradientSupplier();

    public NormalGradientSupplier() {
        super(0);
    }

    @Override
    public final GradientDrawable invoke() {
        return new GradientDrawable();
    }
}
