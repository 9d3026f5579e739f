/*
 * Resolves the ICoinChannel service through ARouter so ChannelRegistry can build its lazily cached
 * coin channel on first access.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.coin.ICoinChannel;

public final class CoinChannelProvider extends Lambda<ICoinChannel> implements Function0<ICoinChannel> {
    public static final CoinChannelProvider INSTANCE = new CoinChannelProvider();

    public CoinChannelProvider() {
        super(0);
    }

    @Override
    public final ICoinChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(ICoinChannel.class);
        if (navigation != null) {
            return (ICoinChannel) navigation;
        }
        // A missing route fails loudly here rather than returning null; because the Lazy caches no
        // failure, the next getCoinChannel call repeats the lookup.
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
