package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.coin.ICoinChannel;

public final class CoinChannelProvider extends OU_2<ICoinChannel> implements OU.OOQO.OQOUQDD.OQCOQ<ICoinChannel> {
    public static final CoinChannelProvider INSTANCE = new CoinChannelProvider();

    public CoinChannelProvider() {
        super(0);
    }

    @Override
    public final ICoinChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (ICoinChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
