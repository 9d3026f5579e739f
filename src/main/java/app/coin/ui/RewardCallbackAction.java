package app.coin.ui;

import app.analytics.events.AnalyticsEventsKt;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;

import OU.CU.CollectionsKt;
import OU.OOQO.DCUQDOCU.Lambda;
import OU.OOQO.DCUQDOCU.QQ_2;
import OU.OOQO.OQOUQDD.Function1;
import OU.Unit;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

/**
 * 领取完成回调：更新步骤状态、记录奖励并显示奖励弹窗
 */
public final class RewardCallbackAction extends Lambda implements Function1 {
    public final CoinTaskFragment fragment;
    public final QQ_2 stepInfo;

    public RewardCallbackAction(CoinTaskFragment fragment, QQ_2 stepInfo) {
        super(1);
        this.fragment = fragment;
        this.stepInfo = stepInfo;
    }

    @Override
    public Object invoke(Object p1) {
        showRewardAndUpdate((SignRelationTaskBean) p1);
        return Unit.INSTANCE;
    }

    public final void showRewardAndUpdate(SignRelationTaskBean signRelationTaskBean) {
        CoinTaskFragment.updateStepLevelFrom(this.fragment, this.stepInfo.CCC);
        CoinTaskFragment.setCanClaimFrom(this.fragment, true);
        SignPromotionBean promotion = signRelationTaskBean != null ? signRelationTaskBean.getPromotion() : null;
        ArrayList<IncentContentsItemBean> contentsList = promotion != null ? promotion.getIncentContents() : null;
        IncentContentsItemBean bean = contentsList != null ? CollectionsKt.getOrNull(contentsList, 0) : null;
        int reward = bean != null ? bean.getValue() : 0;
        AnalyticsEventsKt.logEvent(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        ChannelRegistry.getCoinChannel().updateRewardAmount(reward);
        CoinTaskFragment.showRewardPopupFrom(
                this.fragment,
                (LottieAnimationView) this.fragment.findCachedView(ViewIds.viewId42),
                (TextView) this.fragment.findCachedView(ViewIds.viewId14),
                (ConstraintLayout) this.fragment.findCachedView(ViewIds.viewId44)
        );
    }
}
