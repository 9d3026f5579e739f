package app.coin.ui;

import app.analytics.events.AnalyticsEventsKt;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;

import OU.OOQO.DCUQDOCU.Lambda;
import OU.OOQO.DCUQDOCU.OQC_2;
import OU.OOQO.DCUQDOCU.QQ_2;
import OU.OOQO.DCUQDOCU.UQOUQQ_2;
import OU.OOQO.OQOUQDD.Function0;
import OU.Unit;

/**
 * 领取任务：步骤高于当前等级时使用会更新界面的回调，否则只记录奖励
 */
public final class ClaimTaskAction extends Lambda implements Function0 {
    public final QQ_2 stepInfo;
    public final CoinTaskFragment fragment;
    public final OQC_2 taskInfo;
    public final UQOUQQ_2<String> taskName;

    public ClaimTaskAction(QQ_2 stepInfo, CoinTaskFragment fragment, OQC_2 taskInfo, UQOUQQ_2<String> taskName) {
        super(0);
        this.stepInfo = stepInfo;
        this.fragment = fragment;
        this.taskInfo = taskInfo;
        this.taskName = taskName;
    }

    @Override
    public Object invoke() {
        doClaim();
        return Unit.INSTANCE;
    }

    public final void doClaim() {
        AnalyticsEventsKt.logEvent(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        if (this.stepInfo.CCC > CoinTaskFragment.getStepLevel(this.fragment)) {
            ChannelRegistry.getCoinChannel().claimTask(StringDecryptor.decrypt(""), this.taskInfo.CCC, this.taskName.CCC, new RewardCallbackAction(this.fragment, this.stepInfo));
        } else {
            ChannelRegistry.getCoinChannel().claimTask(StringDecryptor.decrypt(""), this.taskInfo.CCC, this.taskName.CCC, ShowRewardAction.INSTANCE);
        }
    }
}
