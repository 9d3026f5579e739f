/*
 * Looks up the IStepCounterChannel provider through ARouter and returns it, serving as the
 * initializer behind ChannelRegistry.getStepCounterChannel.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bootstrap.StringDecryptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.stepcounter.IStepCounterChannel;

public final class StepCounterChannelProvider extends Lambda<IStepCounterChannel>
        implements Function0<IStepCounterChannel> {
    /**
     * Stateless shared instance; ChannelRegistry passes it to LazyKt.lazy, which in its default
     * synchronized mode completes invoke successfully at most once even under concurrent first
     * access.
     */
    public static final StepCounterChannelProvider INSTANCE = new StepCounterChannelProvider();

    public StepCounterChannelProvider() {
        super(0);
    }

    @Override
    public final IStepCounterChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IStepCounterChannel.class);
        if (navigation != null) {
            return (IStepCounterChannel) navigation;
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }
}
