/*
 * Zero-argument function reference that reloads the receiver fragment's task list through
 * refreshTasks; used after a pending-wait countdown.
 */
package app.coin.task.ui;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.bootstrap.StringDecryptor;

public final class ReloadAction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0
{
    public ReloadAction(Object receiver)
    {
        super(0, receiver, CoinTaskFragment.class, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 0);
    }

    @Override
    public Object invoke()
    {
        this.invokeTarget();
        return Unit.INSTANCE;
    }

    public final void invokeTarget()
    {
        ((CoinTaskFragment) this.receiver).refreshTasks();
    }
}
