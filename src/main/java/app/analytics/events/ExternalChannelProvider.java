/*
 * Looks up the IExternalChannel implementation in ARouter's service registry; ChannelRegistry
 * invokes this once through a Lazy and reuses the result.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.external.IExternalChannel;

public final class ExternalChannelProvider extends Lambda<IExternalChannel> implements Function0<IExternalChannel> {
    public static final ExternalChannelProvider INSTANCE = new ExternalChannelProvider();

    public ExternalChannelProvider() {
        super(0);
    }

    @Override
    public final IExternalChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IExternalChannel.class);
        if (navigation != null) {
            return (IExternalChannel) navigation;
        }
        // Null means no provider is registered for IExternalChannel, so the lookup throws instead
        // of handing a null channel to callers.
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
