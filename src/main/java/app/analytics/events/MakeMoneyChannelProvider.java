package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.makemoney.IMakeMoneyChannel;

public final class MakeMoneyChannelProvider extends OU_2<IMakeMoneyChannel> implements OU.OOQO.OQOUQDD.OQCOQ<IMakeMoneyChannel> {
    public static final MakeMoneyChannelProvider INSTANCE = new MakeMoneyChannelProvider();

    public MakeMoneyChannelProvider() {
        super(0);
    }

    @Override
    public final IMakeMoneyChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (IMakeMoneyChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
