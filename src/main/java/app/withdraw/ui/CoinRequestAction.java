/*
 * Zero-argument callback that sends a sign-relation request on the coin channel when invoked. The
 * amount is parsed from the first text and the second text goes as the extra, with
 * CoinRewardCallback.INSTANCE handling the reply.
 */
package app.withdraw.ui;

import app.bootstrap.StringDecryptor;
import app.analytics.events.ChannelRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.weldeza.bridge.coin.ICoinChannel;

public final class CoinRequestAction extends Lambda implements Function0 {
    public final String amountText;
    public final String extraText;

    public CoinRequestAction(String amountText, String extraText) {
        super(0);
        this.amountText = amountText;
        this.extraText = extraText;
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }
    public final void doInvoke() {
        ICoinChannel cHil = ChannelRegistry.getCoinChannel();
        String adUnitId = StringDecryptor.decrypt("");
        // A null amount text becomes 0.0, and non-numeric text makes parseDouble throw
        // NumberFormatException.
        double amount = this.amountText != null ? Double.parseDouble(this.amountText) : 0.0;
        // A null extra text is sent as the empty string.
        String extra = this.extraText == null ? "" : this.extraText;
        cHil.requestSignRelation(adUnitId, amount, extra, CoinRewardCallback.INSTANCE);
    }

}
