package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.wp.IWPChannel;

public final class WPChannelProvider extends OU_2<IWPChannel> implements OU.OOQO.OQOUQDD.OQCOQ<IWPChannel> {
    public static final WPChannelProvider INSTANCE = new WPChannelProvider();

    public WPChannelProvider() {
        super(0);
    }

    @Override
    public final IWPChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (IWPChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
