package app.coin.task.ui;

import OU.CO_2;
import OU.OOQO.DCUQDOCU.QOQOQOOD_2;

import app.bootstrap.StringDecryptor;

public final class RefreshAction extends QOQOQOOD_2 implements OU.OOQO.OQOUQDD.OQCOQ
{
    public RefreshAction(Object receiver)
    {
        super(0, receiver, CoinTaskFragment.class, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 0);
    }

    @Override
    public Object invoke()
    {
        this.invokeTarget();
        return CO_2.OQCOQ;
    }

    public final void invokeTarget()
    {
        ((CoinTaskFragment) this.receiver).refreshTasks();
    }
}
