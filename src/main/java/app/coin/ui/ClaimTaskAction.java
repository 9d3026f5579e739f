/*
 * Runs when called with no arguments: it logs an event, then asks the coin channel for the
 * sign-relation task, passing the task value and name read from the shared Ref boxes at call time.
 * It picks the callback by comparing the captured step with the fragment's stored step level.
 */
package app.coin.ui;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
/**
 * 领取任务：步骤高于当前等级时使用会更新界面的回调，否则只记录奖励
 */
public final class ClaimTaskAction extends Lambda implements Function0 {
    public final Ref.IntRef stepInfo;
    public final CoinTaskFragment fragment;
    public final Ref.DoubleRef taskInfo;
    public final Ref.ObjectRef<String> taskName;

    public ClaimTaskAction(Ref.IntRef stepInfo, CoinTaskFragment fragment, Ref.DoubleRef taskInfo, Ref.ObjectRef<String> taskName) {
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
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        // The test is strictly greater, so step 3 against level 3 takes the else branch and the
        // level is not set again; only step 4 or more would go to RewardCallbackAction.
        if (this.stepInfo.element > CoinTaskFragment.access$getStepLevel$p(this.fragment)) {
            ChannelRegistry.getCoinChannel().requestSignRelation(StringDecryptor.decrypt(""), this.taskInfo.element, this.taskName.element, new RewardCallbackAction(this.fragment, this.stepInfo));
        } else {
            ChannelRegistry.getCoinChannel().requestSignRelation(StringDecryptor.decrypt(""), this.taskInfo.element, this.taskName.element, ShowRewardAction.INSTANCE);
        }
    }
}
