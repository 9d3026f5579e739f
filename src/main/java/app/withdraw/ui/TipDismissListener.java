/*
 * Visibility listener for the withdraw guide built in scheduleTipPopup. When the popup appears it
 * logs an event and marks the withdraw guide as shown, which turns off the later checks that
 * schedule it; dismissal does nothing.
 */
package app.withdraw.ui;

import app.bootstrap.StringDecryptor;
import app.ui.resources.PrefsGate;
import com.app.main.base.guide.GuidePopupBuilder;
import app.analytics.events.CacheInfo;

public final class TipDismissListener implements GuidePopupBuilder.VisibilityListener {
    @Override
    public void onShown() {
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        PrefsGate.DEFAULT.markWithdrawGuideShown();
    }

    @Override
    public void onDismiss() {
    }

}
