/*
 * Sends patch telemetry through two channels. sendEvent posts a compact bundle to the analytics
 * EventTracker and ignores IllegalStateException. sendReport builds a status bundle that always
 * carries the process name and patch version stored by setPatchInfo, and posts it through
 * AppInfo.reportEvent.
 */
package app.patch.loader.util;

import app.bootstrap2.AnalyticsProvider;
import app.analytics.core.events.tracker.EventTracker;
import app.sdk.util.AppInfo;
import app.bootstrap.StringDecryptor;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("LongLogTag")
public final class PatchReporter {

    public static final EventTracker reporter = AnalyticsProvider.getTracker();
    /**
     * Both are empty until setPatchInfo runs, and reports then carry empty values.
     */
    public static String patchVersion = "";
    public static String processName = "";

    public static void reportFailure(String string, String string2) {
        PatchReporter.sendReport(string, string2, null);
    }

    /**
     * A null argument keeps the earlier value rather than clearing it.
     */
    public static void setPatchInfo(String patchVersion, String processName) {
        if (patchVersion != null) {
            PatchReporter.patchVersion = patchVersion;
        }
        if (processName != null) {
            PatchReporter.processName = processName;
        }
    }

    /**
     * Unlike sendReport, it omits the process name and patch version.
     */
    public static void sendEvent(String string, String string2) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), string);
        if (string2 != null) {
            bundle.putString(StringDecryptor.decrypt(""), string2);
        }
        try {
            PatchReporter.reporter.track(67240821, bundle);
        } catch (IllegalStateException illegalStateException) {
        }
    }

    /**
     * Message and extra are added only when non-null, while process name and version are added
     * every time.
     */
    public static void sendReport(String status, String message, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), status);
        if (message != null) {
            bundle.putString(StringDecryptor.decrypt(""), message);
        }
        if (extra != null) {
            bundle.putString(StringDecryptor.decrypt(""), extra);
        }
        bundle.putString(StringDecryptor.decrypt(""), PatchReporter.processName);
        bundle.putString(StringDecryptor.decrypt(""), patchVersion);
        AppInfo.reportEvent(StringDecryptor.decrypt(""), 84030837, bundle);
    }
}
