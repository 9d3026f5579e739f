package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.stepcounter.IStepCounterChannel;

public final class StepCounterChannelProvider extends OU_2<IStepCounterChannel>
        implements OU.OOQO.OQOUQDD.OQCOQ<IStepCounterChannel> {
    public static final StepCounterChannelProvider INSTANCE = new StepCounterChannelProvider();

    public StepCounterChannelProvider() {
        super(0);
    }

    @Override
    public final IStepCounterChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (IStepCounterChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
