package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.splash.ISplashChannel;

public final class SplashChannelProvider extends OU_2<ISplashChannel> implements OU.OOQO.OQOUQDD.OQCOQ<ISplashChannel> {
    public static final SplashChannelProvider INSTANCE = new SplashChannelProvider();

    public SplashChannelProvider() {
        super(0);
    }

    @Override
    public final ISplashChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (ISplashChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
