/*
 * Fetches the IHomeChannel service from ARouter when ChannelRegistry's home Lazy is first read;
 * later reads get the cached instance without calling this again.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.home.IHomeChannel;

public final class HomeChannelProvider extends Lambda<IHomeChannel> implements Function0<IHomeChannel> {
    public static final HomeChannelProvider INSTANCE = new HomeChannelProvider();

    public HomeChannelProvider() {
        super(0);
    }

    @Override
    public final IHomeChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IHomeChannel.class);
        if (navigation != null) {
            return (IHomeChannel) navigation;
        }
        // An unregistered provider surfaces as a NullPointerException carrying a message from
        // StringDecryptor.
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
