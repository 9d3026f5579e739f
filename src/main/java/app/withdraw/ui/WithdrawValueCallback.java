/*
 * Two-argument callback that stores a rate and a label into Ref cells it shares with
 * SignRewardRequest, which then sends whatever this callback wrote last.
 */
package app.withdraw.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class WithdrawValueCallback extends Lambda implements Function2 {
    public final Ref.DoubleRef rateRef;
    public final Ref.ObjectRef<String> labelRef;

    public WithdrawValueCallback(Ref.DoubleRef rateRef, Ref.ObjectRef<String> labelRef) {
        super(2);
        this.rateRef = rateRef;
        this.labelRef = labelRef;
    }

    public final void handleValue(double rate, String label) {
        this.rateRef.element = rate;
        this.labelRef.element = label;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument may be any Number and is widened with doubleValue; the second must be
        // a String or null, or the cast throws.
        handleValue(((Number) p1).doubleValue(), (String) p2);
        return Unit.INSTANCE;
    }

}
