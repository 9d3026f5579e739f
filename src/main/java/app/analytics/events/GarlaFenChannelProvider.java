/*
 * Produces the IGarlaFenChannel instance for ChannelRegistry by calling ARouter's navigation with
 * the interface class, casting the non-null result.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.garlafen.IGarlaFenChannel;

public final class GarlaFenChannelProvider extends Lambda<IGarlaFenChannel> implements Function0<IGarlaFenChannel> {
    public static final GarlaFenChannelProvider INSTANCE = new GarlaFenChannelProvider();

    public GarlaFenChannelProvider() {
        super(0);
    }

    @Override
    public final IGarlaFenChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IGarlaFenChannel.class);
        if (navigation != null) {
            return (IGarlaFenChannel) navigation;
        }
        // Throwing here makes getGarlaFenChannel fail on every call until a provider is
        // registered, since a throwing initializer leaves the Lazy uninitialized.
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
