/*
 * Supplies the IAdsChannel implementation for ChannelRegistry's lazy holder by asking ARouter for
 * the service registered under that interface.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.ads.IAdsChannel;

public final class AdsChannelProvider extends Lambda<IAdsChannel> implements Function0<IAdsChannel> {
    /**
     * Shared stateless instance passed to LazyKt.lazy; the zero passed to super is the lambda's
     * arity.
     */
    public static final AdsChannelProvider INSTANCE = new AdsChannelProvider();

    public AdsChannelProvider() {
        super(0);
    }

    @Override
    public final IAdsChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IAdsChannel.class);
        if (navigation != null) {
            return (IAdsChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
