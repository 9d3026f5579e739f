package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.garlafen.IGarlaFenChannel;

public final class GarlaFenChannelProvider extends OU_2<IGarlaFenChannel> implements OU.OOQO.OQOUQDD.OQCOQ<IGarlaFenChannel> {
    public static final GarlaFenChannelProvider INSTANCE = new GarlaFenChannelProvider();

    public GarlaFenChannelProvider() {
        super(0);
    }

    @Override
    public final IGarlaFenChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (IGarlaFenChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
