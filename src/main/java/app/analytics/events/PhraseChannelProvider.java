package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.phrase.IPhraseChannel;

public final class PhraseChannelProvider extends OU_2<IPhraseChannel> implements OU.OOQO.OQOUQDD.OQCOQ<IPhraseChannel> {
    public static final PhraseChannelProvider INSTANCE = new PhraseChannelProvider();

    public PhraseChannelProvider() {
        super(0);
    }

    @Override
    public final IPhraseChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (IPhraseChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
