/*
 * Single-argument callback, shared through INSTANCE, that SignRewardRequest attaches to its
 * sign-relation request. It reads the value of the first incentive content in the reply's
 * promotion and sets the coin channel's countdown to it.
 */
package app.withdraw.ui;

import app.analytics.events.ChannelRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

public final class SignRewardCallback extends Lambda implements Function1 {
    public static final SignRewardCallback INSTANCE = new SignRewardCallback();

    public SignRewardCallback() {
        super(1);
    }

    public final void handleBean(SignRelationTaskBean bean) {
        int rewardValue;
        // A null bean, promotion or content list, or an empty list, skips the break and sets
        // rewardValue to 0. The countdown is therefore updated on every reply, with zero in those
        // cases.
        label29: {
            int defaultValue = 0;
            if (bean != null) {
                SignPromotionBean promotion = bean.getPromotion();
                if (promotion != null) {
                    ArrayList<IncentContentsItemBean> incentContents = promotion.getIncentContents();
                    if (incentContents != null) {
                        IncentContentsItemBean firstContent = CollectionsKt.getOrNull(incentContents, 0);
                        if (firstContent != null) {
                            rewardValue = firstContent.getValue();
                            break label29;
                        }
                    }
                }
            }

            rewardValue = defaultValue;
        }

        ChannelRegistry.getCoinChannel().updateCountdownValue(rewardValue);
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument other than a SignRelationTaskBean or null makes this cast throw.
        handleBean((SignRelationTaskBean) p1);
        return Unit.INSTANCE;
    }

}
