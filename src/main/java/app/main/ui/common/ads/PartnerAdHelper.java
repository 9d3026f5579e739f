package app.main.ui.common.ads;

import app.analytics.events.ChannelRegistry;

import android.widget.FrameLayout;

// The partner place's ad in the countdown dialog (app.ui.dialog2.CountdownDialog2), through the ads channel.
public final class PartnerAdHelper {

    public static void showIn(FrameLayout container) {
        ChannelRegistry.getAdsChannel().showPartnerAd(container, null);
    }

    public static void onDialogClosed() {
        ChannelRegistry.getAdsChannel().onPartnerClosed();
    }
}
