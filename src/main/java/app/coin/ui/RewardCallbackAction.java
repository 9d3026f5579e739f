/*
 * Callback that ClaimTaskAction builds only when the claimed step is above the fragment's stored
 * level. When it receives the sign-relation task result, it records the step as the fragment's new
 * level and allows claiming again. It then reads the first incentive value, logs an event and
 * sends that value to the coin channel's countdown. Last, it starts the fly-position computation
 * with three views taken from the fragment's view cache.
 */
package app.coin.ui;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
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
    public final Ref.IntRef stepInfo;

    public RewardCallbackAction(CoinTaskFragment fragment, Ref.IntRef stepInfo) {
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
        // These two fragment updates come before the null checks, so they take effect even when
        // the result is null.
        CoinTaskFragment.access$updateStepLevel(this.fragment, this.stepInfo.element);
        CoinTaskFragment.access$setCanClaim$p(this.fragment, true);
        SignPromotionBean promotion = signRelationTaskBean != null ? signRelationTaskBean.getPromotion() : null;
        ArrayList<IncentContentsItemBean> contentsList = promotion != null ? promotion.getIncentContents() : null;
        IncentContentsItemBean bean = contentsList != null ? CollectionsKt.getOrNull(contentsList, 0) : null;
        // A null result, promotion or list, or an empty list, gives 0. For example, contents with
        // values [5, 10] give 5.
        int reward = bean != null ? bean.getValue() : 0;
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        ChannelRegistry.getCoinChannel().updateCountdownValue(reward);
        // The views are looked up at callback time rather than at construction, so they reflect
        // the fragment's current layout.
        CoinTaskFragment.access$computeFlyPositions(
                this.fragment,
                (LottieAnimationView) this.fragment.findCachedView(ViewIds.viewId42),
                (TextView) this.fragment.findCachedView(ViewIds.viewId14),
                (ConstraintLayout) this.fragment.findCachedView(ViewIds.viewId44)
        );
    }
}
