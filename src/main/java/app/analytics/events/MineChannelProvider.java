package app.analytics.events;

import OU.OOQO.DCUQDOCU.OU_2;

import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.mine.IMineChannel;

public final class MineChannelProvider extends OU_2<IMineChannel> implements OU.OOQO.OQOUQDD.OQCOQ<IMineChannel> {
    public static final MineChannelProvider INSTANCE = new MineChannelProvider();

    public MineChannelProvider() {
        super(0);
    }

    @Override
    public final IMineChannel invoke() {
        Object navigation = SOLVENIA.CCC.OQCOQ.OQCOQ.DCUQDOCU.OQCOQ.CCC()
                .OQCOQ(StringDecryptor.decrypt("")).navigation();
        if (navigation != null) {
            return (IMineChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
