package app.withdraw.ui;

import app.bootstrap.StringDecryptor;
import app.ui.resources.PrefsGate;
import com.app.main.base.guide.GuidePopupBuilder;
import app.analytics.events.AnalyticsEventsKt;

public final class TipDismissListener implements GuidePopupBuilder.VisibilityListener {
    @Override
    public void onShown() {
        AnalyticsEventsKt.logDetailedEvent(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        PrefsGate.DEFAULT.markWithdrawGuideShown();
    }

    @Override
    public void onDismiss() {
    }

}
