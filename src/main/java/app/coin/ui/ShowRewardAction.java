package app.coin.ui;

import app.analytics.events.AnalyticsEventsKt;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;

import OU.CU.CollectionsKt;
import OU.OOQO.DCUQDOCU.Lambda;
import OU.OOQO.OQOUQDD.Function1;
import OU.Unit;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

/**
 * 记录事件并更新奖励数值
 */
public final class ShowRewardAction extends Lambda implements Function1 {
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
        int reward = bean != null ? bean.getValue() : 0;
        AnalyticsEventsKt.logEvent(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        ChannelRegistry.getCoinChannel().updateRewardAmount(reward);
    }
}
