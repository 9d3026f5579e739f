/*
 * Obtains the ISplashChannel service via ARouter for ChannelRegistry, whose Lazy runs this once
 * and keeps the returned instance.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.splash.ISplashChannel;

public final class SplashChannelProvider extends Lambda<ISplashChannel> implements Function0<ISplashChannel> {
    public static final SplashChannelProvider INSTANCE = new SplashChannelProvider();

    public SplashChannelProvider() {
        super(0);
    }

    @Override
    public final ISplashChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(ISplashChannel.class);
        if (navigation != null) {
            return (ISplashChannel) navigation;
        }
        // No registered provider means no splash channel; rather than return null, the initializer
        // throws a NullPointerException with a message from StringDecryptor.
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
