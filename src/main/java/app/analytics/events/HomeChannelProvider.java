package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.home.IHomeChannel;

public final class HomeChannelProvider extends OU_2<IHomeChannel> implements OU.OOQO.OQOUQDD.OQCOQ<IHomeChannel> {
    public static final HomeChannelProvider INSTANCE = new HomeChannelProvider();

    public HomeChannelProvider() {
        super(0);
    }

    @Override
    public final IHomeChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (IHomeChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
