package app.crash;

import app.bootstrap.StringDecryptor;

import app.crash.core.CrashBridge;

import android.app.Application;

import app.sdk.util.AppInfo;

import com.tencent.bugly.crashreport.CrashReport;

public final class CrashBootstrap {

    public static boolean sEnabled;

    public static final Installer INSTALLER = new Installer();

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static final class Installer {
        public void initCrashReport(Application app) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app);
            strategy.setAppChannel(StringDecryptor.decrypt("") + AppInfo.getChannelId());
            strategy.setAppVersion(AppInfo.getVersionName());
            strategy.setUploadProcess(AppInfo.isPrivacyGranted());
            CrashReport.putUserData(app, StringDecryptor.decrypt(""), AppInfo.getAppKey());
            CrashReport.initCrashReport(app, StringDecryptor.decrypt(""), false, strategy);
            if (sEnabled) {
                CrashBridge.stopCapture();
            }
        }

        public void init(Application app) {
            sEnabled = true;
            CrashBridge.initCapture(app, new ReportTagProvider());
        }

        public boolean isChannelAllowed(String channel) {
            return CrashBridge.isIgnored(channel);
        }
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}
