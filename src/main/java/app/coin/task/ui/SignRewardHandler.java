/*
 * Reads the first incentive value from sign relation data and passes it to the coin channel's
 * countdown as one stateless shared callback.
 */
package app.coin.task.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.analytics.events.ChannelRegistry;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

public final class SignRewardHandler extends Lambda implements Function1 {

    /**
     * Holds no state, so one instance serves every request.
     */
    public static final SignRewardHandler INSTANCE = new SignRewardHandler();

    public SignRewardHandler() { super(1); }

    public final void handle(SignRelationTaskBean data) {
        // Stays 0 when the data, its promotion or its incentive list is null, or the list is
        // empty.
        int reward = 0;
        if (data != null) {
            SignPromotionBean promotion = data.getPromotion();
            if (promotion != null) {
                ArrayList<IncentContentsItemBean> incents = promotion.getIncentContents();
                if (incents != null) {
                    // getOrNull returns null for an empty list instead of throwing.
                    IncentContentsItemBean firstItem = CollectionsKt.getOrNull(incents, 0);
                    if (firstItem != null) {
                        reward = firstItem.getValue();
                    }
                }
            }
        }
        // Called in every case, so a missing incentive still updates the countdown, with 0.
        ChannelRegistry.getCoinChannel().updateCountdownValue(reward);
    }

    @Override
    public Object invoke(Object data) {
        handle((SignRelationTaskBean) data);
        return Unit.INSTANCE;
    }
}
