/*
 * Zero-argument action that sends a sign-relation request on the coin channel. It takes the rate
 * and label from shared Ref cells and uses SignRewardCallback.INSTANCE for the reply.
 */
package app.withdraw.ui;

import app.bootstrap.StringDecryptor;
import app.analytics.events.ChannelRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SignRewardRequest extends Lambda implements Function0 {
    public final Ref.DoubleRef rateRef;
    public final Ref.ObjectRef<String> labelRef;

    public SignRewardRequest(Ref.DoubleRef rateRef, Ref.ObjectRef<String> labelRef) {
        super(0);
        this.rateRef = rateRef;
        this.labelRef = labelRef;
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }


    /**
     * The cells are read only at this point. Whatever WithdrawValueCallback wrote into them
     * beforehand is sent; if it wrote nothing, the 0.0 and the empty label set in showRewardAd go
     * out.
     */
    public final void doInvoke() {
        ChannelRegistry.getCoinChannel()
                .requestSignRelation(StringDecryptor.decrypt(""), this.rateRef.element, this.labelRef.element, SignRewardCallback.INSTANCE);
    }
}
