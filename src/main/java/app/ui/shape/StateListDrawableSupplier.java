package app.ui.shape;

import OU.OOQO.DCUQDOCU.OU_2;

import android.graphics.drawable.StateListDrawable;

import OU.OOQO.OQOUQDD.OQCOQ;

// StateList供应
public final class StateListDrawableSupplier extends OU_2<StateListDrawable> implements OQCOQ<StateListDrawable> {
    /**
     * Shared instance; invoke builds a separate StateListDrawable on every call, so states added
     * by one caller stay private.
     */
    public static final StateListDrawableSupplier INSTANCE = new StateListDrawableSupplier();

    public StateListDrawableSupplier() {
        super(0);
    }

    @Override
    public final StateListDrawable invoke() {
        return new StateListDrawable();
    }
}
