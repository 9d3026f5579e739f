/*
 * Zero-argument reference bound to a WithdrawFragment, passed as one of the two actions of the
 * coin channel's confirm dialog.
 */
package app.withdraw.ui;

import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class ResetFlagAction extends AdaptedFunctionReference implements Function0 {
    public ResetFlagAction(Object boundFragment) {
        super(0, boundFragment, WithdrawFragment.class, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 0);
    }

    public static final Object getBoundReceiver(ResetFlagAction action) {
        return action.receiver;
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        // Mask 1 marks the flag as omitted, so showFullScreenAd always receives false and does not
        // skip the ad even after a withdrawal.
        WithdrawFragment.updateLoadingState((WithdrawFragment) getBoundReceiver(this), false, 1, null);
    }

}
