package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.external.IExternalChannel;

public final class ExternalChannelProvider extends OU_2<IExternalChannel> implements OU.OOQO.OQOUQDD.OQCOQ<IExternalChannel> {
    public static final ExternalChannelProvider INSTANCE = new ExternalChannelProvider();

    public ExternalChannelProvider() {
        super(0);
    }

    @Override
    public final IExternalChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (IExternalChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
