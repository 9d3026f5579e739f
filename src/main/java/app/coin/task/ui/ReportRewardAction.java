/*
 * Holds a task id, a reward amount text and an extra string; when invoked it logs an event and
 * asks the coin channel for the sign relation data, with SignRewardHandler handling the result.
 */
package app.coin.task.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;

import com.weldeza.bridge.coin.ICoinChannel;

public final class ReportRewardAction extends Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * Task id, amount text and extra, in the order startExchange's Config.onReward passes them.
     */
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
        return Unit.INSTANCE;
    }

    public final void report() {

        CacheInfo.logDetailedEvent$default(
                StringDecryptor.decrypt(""),
                null, null, null, null, null,
                null, null, null, null, null,
                2046, null
        );

        ICoinChannel coinChannel = ChannelRegistry.getCoinChannel();

        String taskId = this.first;

        String amountText = this.second;
        // A null amount counts as 0.0; "12.5" becomes 12.5, and text that is not a number makes
        // parseDouble throw NumberFormatException.
        double amount = amountText != null ? Double.parseDouble(amountText) : 0.0D;

        String extra = this.third;
        if (extra == null) {
            // A null extra is sent as an empty string.
            extra = "";
        }

        coinChannel.requestSignRelation(taskId, amount, extra, SignRewardHandler.INSTANCE);
    }
}
