package app.sdk.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.bootstrap.StringDecryptor;
import app.config.registry.ConfigRegistry;
import app.kv.store.MmkvStore;

/**
 * What the app's parts know of the app: its context, keys, channel and version,
 * set once by App through initSdk.
 */
public final class AppInfo {
    private static Application application;
    private static String appKey;
    private static boolean debug;
    private static String flavor;
    private static int appNameRes;

    private AppInfo() {
    }

    /** Told the name of a remote-config key whose value changed. */
    public interface Listener2 {
        void onMessage(String message);
    }

    /** Hands an event to the analytics sink registered in ConfigRegistry; dropped while there is none. */
    public static void reportEvent(String tag, int eventId, Bundle params) {
        ConfigRegistry.EventListener2 listener = ConfigRegistry.getEventListener();
        if (listener != null) {
            listener.onEvent(tag, eventId, params);
        }
    }

    public static void initSdk(Application app, int id, String key, boolean isDebug, String channel, int nameRes, int iconResId) {
        application = app;
        appKey = key;
        debug = isDebug;
        flavor = channel;
        appNameRes = nameRes;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /** The app's id: its package name. */
    public static String getAppId() {
        return application.getPackageName();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** The app's name, from the string resource given to initSdk. */
    public static String getAppName() {
        return application.getString(appNameRes);
    }

    /** The channel (flavor) the app was started with. */
    public static String getFlavor() {
        return flavor;
    }

    public static String getChannelId() {
        return flavor;
    }

    public static List<String> getChannelList() {
        List<String> channels = new ArrayList<>();
        if (flavor != null) {
            channels.add(flavor);
        }
        return channels;
    }

    /** Whether the user agreed to the privacy terms (the flag App reads at start). */
    public static boolean isPrivacyGranted() {
        return MmkvStore.accessor.getBooleanOrDefault(StringDecryptor.decrypt(""), false);
    }

    /** Records the user's answer to the privacy terms, under the flag App reads at start. */
    public static void setPrivacyGranted(boolean granted) {
        MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), granted);
    }

    /** The user's id: the device's Android id. */
    public static String getUserId() {
        return android.provider.Settings.Secure.getString(application.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /** Whether the app is installed from a package (not a debuggable build). */
    public static boolean isInstalled() {
        return (application.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public static String getConfigValue(String key, String defaultValue) {
        return MmkvStore.accessor.getStringOrDefault(key, defaultValue);
    }

    private static PackageInfo packageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }
}
