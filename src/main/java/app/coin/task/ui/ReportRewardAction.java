package app.coin.task.ui;

import OU.CO_2;
import OU.OOQO.DCUQDOCU.OU_2;

import app.analytics.events.AnalyticsEventsKt;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.coin.ICoinChannel;

public final class ReportRewardAction extends OU_2 implements OU.OOQO.OQOUQDD.OQCOQ {

    public final String first;
    public final String second;
    public final String third;

    public ReportRewardAction(String f, String s, String t) {
        super(0);
        this.first = f;
        this.second = s;
        this.third = t;
    }

    @Override
    public Object invoke() {
        report();
        return CO_2.OQCOQ;
    }

    public final void report() {

        AnalyticsEventsKt.logDetailedEvent(
                StringDecryptor.decrypt(""),
                null, null, null, null, null,
                null, null, null, null, null,
                2046, null
        );

        ICoinChannel coinChannel = ChannelRegistry.getCoinChannel();

        String taskId = this.first;

        String amountText = this.second;
        double amount = amountText != null ? Double.parseDouble(amountText) : 0.0D;

        String extra = this.third;
        if (extra == null) {
            extra = "";
        }

        coinChannel.reportReward(taskId, amount, extra, SignRewardHandler.INSTANCE);
    }
}
