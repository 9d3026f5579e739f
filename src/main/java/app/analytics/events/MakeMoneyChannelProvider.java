/*
 * Resolves IMakeMoneyChannel through ARouter as the initializer of ChannelRegistry's make-money
 * Lazy, so the route lookup happens at most once after it succeeds.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.makemoney.IMakeMoneyChannel;

public final class MakeMoneyChannelProvider extends Lambda<IMakeMoneyChannel> implements Function0<IMakeMoneyChannel> {
    /**
     * Singleton handed to LazyKt.lazy; it keeps no state, so one shared instance is enough.
     */
    public static final MakeMoneyChannelProvider INSTANCE = new MakeMoneyChannelProvider();

    public MakeMoneyChannelProvider() {
        super(0);
    }

    @Override
    public final IMakeMoneyChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IMakeMoneyChannel.class);
        if (navigation != null) {
            return (IMakeMoneyChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
