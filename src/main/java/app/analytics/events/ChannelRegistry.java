/*
 * Gives access to the cross-module channel interfaces. Each channel getter reads a Kotlin Lazy
 * whose initializer is one of the provider singletons, so the ARouter lookup runs on the first
 * call and later calls reuse the cached object. The pending-tab channel and the step goals are
 * instead created eagerly when the class loads.
 */
package app.analytics.events;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.weldeza.bridge.ads.IAdsChannel;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.external.IExternalChannel;
import com.weldeza.bridge.home.IHomeChannel;
import com.weldeza.bridge.makemoney.IMakeMoneyChannel;
import com.weldeza.bridge.mine.IMineChannel;
import com.weldeza.bridge.phrase.IPhraseChannel;
import com.weldeza.bridge.splash.ISplashChannel;
import com.weldeza.bridge.stepcounter.IStepCounterChannel;
import com.weldeza.bridge.garlafen.IGarlaFenChannel;
import com.weldeza.bridge.wp.IWPChannel;

/** 跨模块 Channel 接口收口。
 *
 * 各 Channel 在首次使用时通过路由获取，之后复用同一实例。 */
public final class ChannelRegistry {
    /**
     * LazyKt.lazy with no mode is synchronized, so concurrent first calls from different threads
     * still lead to one successful lookup; if the provider throws, nothing is cached and the next
     * getValue tries again.
     */
    public static final Lazy wpChannelProvider = LazyKt.lazy(WPChannelProvider.INSTANCE);
    public static final Lazy stepCounterChannelProvider = LazyKt.lazy(StepCounterChannelProvider.INSTANCE);
    public static final Lazy mineChannelProvider = LazyKt.lazy(MineChannelProvider.INSTANCE);
    public static final Lazy splashChannelProvider = LazyKt.lazy(SplashChannelProvider.INSTANCE);
    public static final Lazy coinChannelProvider = LazyKt.lazy(CoinChannelProvider.INSTANCE);
    public static final Lazy homeChannelProvider = LazyKt.lazy(HomeChannelProvider.INSTANCE);
    public static final Lazy makeMoneyChannelProvider = LazyKt.lazy(MakeMoneyChannelProvider.INSTANCE);
    public static final Lazy adsChannelProvider = LazyKt.lazy(AdsChannelProvider.INSTANCE);
    public static final Lazy phraseChannelProvider = LazyKt.lazy(PhraseChannelProvider.INSTANCE);
    public static final Lazy externalChannelProvider = LazyKt.lazy(ExternalChannelProvider.INSTANCE);
    public static final Lazy garlaFenChannelProvider = LazyKt.lazy(GarlaFenChannelProvider.INSTANCE);
    /**
     * Built during class initialization rather than lazily, so these two exist before any getter
     * is called and need no routing.
     */
    public static final PendingTabChannel pendingTabChannel = new PendingTabChannel();
    public static final StepGoals goals = new StepGoals();

    /**
     * Each channel getter casts getValue to its interface; the cast holds because every Lazy here
     * is created from the provider whose invoke returns that type.
     */
    public static final ICoinChannel getCoinChannel() {
        return (ICoinChannel) coinChannelProvider.getValue();
    }

    public static final IMakeMoneyChannel getMakeMoneyChannel() {
        return (IMakeMoneyChannel) makeMoneyChannelProvider.getValue();
    }

    public static final IGarlaFenChannel getGarlaFenChannel() {
        return (IGarlaFenChannel) garlaFenChannelProvider.getValue();
    }

    public static final IHomeChannel getHomeChannel() {
        return (IHomeChannel) homeChannelProvider.getValue();
    }

    public static final IPhraseChannel getPhraseChannel() {
        return (IPhraseChannel) phraseChannelProvider.getValue();
    }

    public static final IAdsChannel getAdsChannel() {
        return (IAdsChannel) adsChannelProvider.getValue();
    }

    public static final IExternalChannel getExternalChannel() {
        return (IExternalChannel) externalChannelProvider.getValue();
    }

    public static final IMineChannel getMineChannel() {
        return (IMineChannel) mineChannelProvider.getValue();
    }

    public static final ISplashChannel getSplashChannel() {
        return (ISplashChannel) splashChannelProvider.getValue();
    }

    public static final IWPChannel getWPChannel() {
        return (IWPChannel) wpChannelProvider.getValue();
    }

    public static final IStepCounterChannel getStepCounterChannel() {
        return (IStepCounterChannel) stepCounterChannelProvider.getValue();
    }

    /**
     * Returns the eagerly created instance directly; no Lazy or ARouter lookup is involved.
     */
    public static final PendingTabChannel getPendingTabChannel() {
        return pendingTabChannel;
    }

    /**
     * Same object on every call, shared by all callers.
     */
    public static final StepGoals getGoals() {
        return goals;
    }
}
