package analytics.report;

import android.content.Context;

/**
 * The share of devices (in percent) whose reports AnalyticsReporter sends. Nothing in the tree sets a
 * smaller share, so every device reports.
 */
public final class AppStub {
    private AppStub() {
    }

    public static int getAppId(Context context) {
        return 100;
    }
}
