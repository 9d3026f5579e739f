package app.coin.task.ui;

import OU.CO_2;
import OU.CU.CU_2;
import OU.OOQO.DCUQDOCU.OU_2;
import OU.OOQO.OQOUQDD.CQCQUCQQ_2;

import app.analytics.events.ChannelRegistry;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

public final class SignRewardHandler extends OU_2 implements CQCQUCQQ_2 {

    public static final SignRewardHandler INSTANCE = new SignRewardHandler();

    public SignRewardHandler() { super(1); }

    public final void handle(SignRelationTaskBean data) {
        int reward = 0;
        if (data != null) {
            SignPromotionBean promotion = data.getPromotion();
            if (promotion != null) {
                ArrayList<IncentContentsItemBean> incents = promotion.getIncentContents();
                if (incents != null) {
                    IncentContentsItemBean firstItem = CU_2.CCC(incents, 0);
                    if (firstItem != null) {
                        reward = firstItem.getValue();
                    }
                }
            }
        }
        ChannelRegistry.getCoinChannel().addCoins(reward);
    }

    @Override
    public Object invoke(Object data) {
        handle((SignRelationTaskBean) data);
        return CO_2.OQCOQ;
    }
}
