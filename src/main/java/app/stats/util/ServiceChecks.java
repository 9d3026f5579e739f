package app.stats.util;

import android.content.Context;

import app.bootstrap2.FeatureFlags;
import app.sdk.util.AppInfo;
import app.startup.StatsManager;

/**
 * Whether the analytics core may record: it is switched on, it has started, the user agreed. The core's
 * reports of why it refused an event are for debug builds only.
 */
public final class ServiceChecks {
    private ServiceChecks() {
    }

    public static boolean isEnabled() {
        return FeatureFlags.gate.isOpen();
    }

    public static boolean isActive() {
        return AppInfo.isPrivacyGranted();
    }

    public static boolean isEventServiceAvailable(Context context) {
        return context != null && isEnabled() && StatsManager.getSharedInstance().isStarted();
    }

    public static boolean isEventServiceReady(Context context) {
        return isEventServiceAvailable(context) && AppInfo.isDebug();
    }
}
