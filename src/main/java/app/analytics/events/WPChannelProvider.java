/*
 * Resolves the IWPChannel implementation from ARouter for ChannelRegistry's WP Lazy, casting the
 * navigation result after a null check.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.wp.IWPChannel;

public final class WPChannelProvider extends Lambda<IWPChannel> implements Function0<IWPChannel> {
    public static final WPChannelProvider INSTANCE = new WPChannelProvider();

    public WPChannelProvider() {
        super(0);
    }

    @Override
    public final IWPChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IWPChannel.class);
        if (navigation != null) {
            return (IWPChannel) navigation;
        }
        // Thrown when no IWPChannel route exists; the Lazy is left uninitialized, so each later
        // access tries again.
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
