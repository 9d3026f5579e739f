/*
 * Callback with no fields that reads the first incentive value from a sign-relation task result,
 * logs an event and sends that value to the coin channel's countdown. Unlike RewardCallbackAction,
 * it leaves the fragment's step level and claim state unchanged.
 */
package app.coin.ui;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

/**
 * 记录事件并更新奖励数值
 */
public final class ShowRewardAction extends Lambda implements Function1 {
    /**
     * ClaimTaskAction passes this one shared instance whenever the step is not above the current
     * level.
     */
    public static final ShowRewardAction INSTANCE = new ShowRewardAction();

    public ShowRewardAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        showReward((SignRelationTaskBean) p1);
        return Unit.INSTANCE;
    }

    public final void showReward(SignRelationTaskBean content) {
        SignPromotionBean promotion = content != null ? content.getPromotion() : null;
        ArrayList<IncentContentsItemBean> contentsList = promotion != null ? promotion.getIncentContents() : null;
        IncentContentsItemBean bean = contentsList != null ? CollectionsKt.getOrNull(contentsList, 0) : null;
        // Any null link in the chain, or an empty list, yields 0, and that 0 is still sent to the
        // countdown.
        int reward = bean != null ? bean.getValue() : 0;
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        ChannelRegistry.getCoinChannel().updateCountdownValue(reward);
    }
}
