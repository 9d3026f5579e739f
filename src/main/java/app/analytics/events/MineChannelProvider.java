/*
 * Gives ChannelRegistry its IMineChannel by asking ARouter for the provider bound to that
 * interface and casting the result.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.mine.IMineChannel;

public final class MineChannelProvider extends Lambda<IMineChannel> implements Function0<IMineChannel> {
    public static final MineChannelProvider INSTANCE = new MineChannelProvider();

    public MineChannelProvider() {
        super(0);
    }

    @Override
    public final IMineChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IMineChannel.class);
        if (navigation != null) {
            return (IMineChannel) navigation;
        }
        // When ARouter returns null the initializer throws, so the Lazy stays empty and the lookup
        // is retried on the next access.
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
