/*
 * Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport), Tencent's crash-report
 * service, which installs its own crash handler and uploads reports to Tencent's servers.
 * Here it only keeps what the app gives it (app id, debug flag, strategy, user data) and
 * sends nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReport {

    private static Context context;
    private static String appId;
    private static boolean debug;
    private static UserStrategy strategy;
    private static final Map<String, String> userData = new LinkedHashMap<>();

    public static synchronized void initCrashReport(Context ctx, String id, boolean isDebug, UserStrategy userStrategy) {
        context = ctx != null ? ctx.getApplicationContext() : null;
        appId = id;
        debug = isDebug;
        strategy = userStrategy;
    }

    public static synchronized void putUserData(Context ctx, String key, String value) {
        userData.put(key, value);
    }

    /** The app's settings for the reports: channel, version, whether this process uploads. */
    public static class UserStrategy {
        private final Context context;
        private String appChannel;
        private String appVersion;
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public synchronized UserStrategy setAppChannel(String channel) {
            this.appChannel = channel;
            return this;
        }

        public synchronized UserStrategy setAppVersion(String version) {
            this.appVersion = version;
            return this;
        }

        public synchronized UserStrategy setUploadProcess(boolean upload) {
            this.uploadProcess = upload;
            return this;
        }
    }
}
