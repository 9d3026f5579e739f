package app.stats.util;

import android.content.Context;

import app.sdk.util.AppInfo;

/** What an upload of events is signed with. */
public final class ReportUtils {
    private ReportUtils() {
    }

    /** The token of this device's uploads: its id. */
    public static String getReportToken(Context context) {
        return context == null ? "" : AppInfo.getUserId();
    }
}
