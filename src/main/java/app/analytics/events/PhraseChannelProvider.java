/*
 * Lazy initializer for ChannelRegistry's phrase channel: it queries ARouter by the IPhraseChannel
 * class and returns the provider found.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.phrase.IPhraseChannel;

public final class PhraseChannelProvider extends Lambda<IPhraseChannel> implements Function0<IPhraseChannel> {
    public static final PhraseChannelProvider INSTANCE = new PhraseChannelProvider();

    public PhraseChannelProvider() {
        super(0);
    }

    @Override
    public final IPhraseChannel invoke() {
        // The cast is only reached after the null check, so callers receive either a real provider
        // or an exception.
        Object navigation = ARouter.getInstance().navigation(IPhraseChannel.class);
        if (navigation != null) {
            return (IPhraseChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
