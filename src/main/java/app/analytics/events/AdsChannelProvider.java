package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.ads.IAdsChannel;

public final class AdsChannelProvider extends OU_2<IAdsChannel> implements OU.OOQO.OQOUQDD.OQCOQ<IAdsChannel> {
    public static final AdsChannelProvider INSTANCE = new AdsChannelProvider();

    public AdsChannelProvider() {
        super(0);
    }

    @Override
    public final IAdsChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (IAdsChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
