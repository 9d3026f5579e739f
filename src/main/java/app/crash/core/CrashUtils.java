package app.crash.core;

import android.app.Application;
import android.os.Process;

import app.crash.report.CrashReporter;

/** What the crash report says about the process and the app's build. */
public final class CrashUtils {

    private CrashUtils() {
    }

    /** The crashing process's name, with its pid. */
    public static String getProcessName(CrashReporter.ReportIdProvider provider) {
        return Application.getProcessName() + ":" + Process.myPid();
    }

    /** The app's version and channel, as the id provider gives them. */
    public static String getExtraInfo(CrashReporter.ReportIdProvider provider) {
        return "version=" + provider.getAppVersion() + ",channel=" + provider.getChannelId();
    }
}
