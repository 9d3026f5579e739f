/*
 * Function reference bound to a WithdrawFragment that, when invoked with a Dialog, calls that
 * fragment's ensureLoginThen through forwardEnsureLogin.
 */
package app.withdraw.ui;

import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import android.app.Dialog;

public final class DialogLoginRef extends FunctionReferenceImpl implements Function1 {
    public DialogLoginRef(Object boundFragment) {
        // The bound fragment is stored as the receiver, which handleDialog casts back to
        // WithdrawFragment.
        super(1, boundFragment, WithdrawFragment.class, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 0);
    }

    public final void handleDialog(Dialog dialog) {
        WithdrawFragment.forwardEnsureLogin((WithdrawFragment)this.receiver, dialog);
    }

    @Override
    public Object invoke(Object p1) {
        handleDialog((Dialog)p1);
        return Unit.INSTANCE;
    }

}
