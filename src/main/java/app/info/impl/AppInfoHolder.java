/*
 * Resolves the app's channel, version label and build number once per process and caches them in a
 * lazily created singleton. The constructor reads an asset into a TextRecord that holds two
 * triples of candidate values. The supplied AppInfo's isDebugMode picks which triple is consulted;
 * each field then falls back to that AppInfo's getters and finally to a per-mode constant. The
 * static getters all route through getInstance, so the AppInfo passed on the first call fixes the
 * values every later caller sees. isPackageVerified separately checks, once, whether a named
 * package is installed with a matching signature hash, and keeps the answer in static fields.
 */
package app.info.impl;

import app.bootstrap2.AppInfo;
import app.carrier.AppPackageInfo;
import app.carrier.DeviceCheck;
import app.carrier.NibbleDecoder;
import app.tables.TextRecord;
import app.res.assets.AssetLoader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.nio.ByteBuffer;

public class AppInfoHolder {
    /**
     * Each constant is decoded from a byte array by NibbleDecoder during class initialization;
     * CONFIG_FILE names the asset the constructor reads.
     */
    public static final String CONFIG_FILE = NibbleDecoder.decodeToString(new byte[]{});
    /**
     * DEFAULT_* values are the last resort when isDebugMode is true, FALLBACK_* values when it is
     * false.
     */
    public static final String DEFAULT_CHANNEL = NibbleDecoder.decodeToString(new byte[]{});
    public static final String DEFAULT_VERSION_LABEL = NibbleDecoder.decodeToString(new byte[]{});
    public static final String DEFAULT_BUILD_NUMBER = NibbleDecoder.decodeToString(new byte[]{});
    public static final String FALLBACK_CHANNEL = NibbleDecoder.decodeToString(new byte[]{});
    public static final String FALLBACK_VERSION_LABEL = NibbleDecoder.decodeToString(new byte[]{});
    public static final String FALLBACK_BUILD_NUMBER = NibbleDecoder.decodeToString(new byte[]{});

    public static final String DEFAULT_APP_ID = NibbleDecoder.decodeToString(new byte[]{});

    /**
     * PACKAGE_NAME and PACKAGE_SIGNATURE are what isPackageVerified looks up and compares against.
     */
    public static final String PACKAGE_NAME = NibbleDecoder.decodeToString(new byte[]{});

    public static final String PACKAGE_SIGNATURE = NibbleDecoder.decodeToString(new byte[]{});

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile AppInfoHolder instance;

    public static String getDefaultAppId() {
        return DEFAULT_APP_ID;
    }

    public final String channel;
    public final String versionLabel;
    public final String buildNumber;

    /**
     * firstCheck and verified hold isPackageVerified's cached outcome; once firstCheck is false,
     * the stored verified value is returned without checking again.
     */
    public static boolean firstCheck = true;
    public static boolean verified = false;

    public AppInfoHolder(Context context, AppInfo appInfo) {
        String channel;
        String versionLabel;
        String buildNumber;
        String channelXml;
        String versionLabelXml;
        String buildNumberXml;

        // When readAssetBuffer returns null, all six candidates stay null, so each field falls
        // through to the AppInfo getters and then to the constants.
        ByteBuffer byteBuffer = AssetLoader.readAssetBuffer(context, CONFIG_FILE);
        if (byteBuffer != null) {
            // The record's getters map to other meanings: url, title and label become the
            // debug-mode channel, version label and build number, while description, author and
            // note become the non-debug ones.
            TextRecord config = TextRecord.parse(byteBuffer);
            channel = config.getUrl();
            versionLabel = config.getTitle();
            buildNumber = config.getLabel();
            channelXml = config.getDescription();
            versionLabelXml = config.getAuthor();
            buildNumberXml = config.getNote();
        } else {
            channel = null;
            versionLabel = null;
            buildNumber = null;
            channelXml = null;
            versionLabelXml = null;
            buildNumberXml = null;
        }

        // In both modes each field takes the first non-empty value among record, AppInfo getter
        // and constant, with TextUtils.isEmpty treating null and "" alike. For example, an empty
        // record url plus an AppInfo channel of "beta" gives channel "beta".
        if (appInfo.isDebugMode()) {
            if (TextUtils.isEmpty(channel)) {
                channel = appInfo.getAppChannel();
                if (TextUtils.isEmpty(channel)) {
                    channel = DEFAULT_CHANNEL;
                }
            }
            this.channel = channel;

            if (TextUtils.isEmpty(versionLabel)) {
                versionLabel = appInfo.getVersionLabel();
                if (TextUtils.isEmpty(versionLabel)) {
                    versionLabel = DEFAULT_VERSION_LABEL;
                }
            }
            this.versionLabel = versionLabel;

            // The early return skips only the getter fallback; all three final fields are still
            // assigned on every path, as Java requires.
            if (!TextUtils.isEmpty(buildNumber)) {
                this.buildNumber = buildNumber;
                return;
            }

            buildNumber = appInfo.getBuildNumber();
            if (TextUtils.isEmpty(buildNumber)) {
                buildNumber = DEFAULT_BUILD_NUMBER;
            }
            this.buildNumber = buildNumber;
        } else {
            if (TextUtils.isEmpty(channelXml)) {
                channel = appInfo.getAppChannel();
                if (TextUtils.isEmpty(channel)) {
                    channel = FALLBACK_CHANNEL;
                }
            } else {
                channel = channelXml;
            }
            this.channel = channel;

            if (TextUtils.isEmpty(versionLabelXml)) {
                versionLabel = appInfo.getVersionLabel();
                if (TextUtils.isEmpty(versionLabel)) {
                    versionLabel = FALLBACK_VERSION_LABEL;
                }
            } else {
                versionLabel = versionLabelXml;
            }
            this.versionLabel = versionLabel;

            if (!TextUtils.isEmpty(buildNumberXml)) {
                this.buildNumber = buildNumberXml;
                return;
            }

            buildNumber = appInfo.getBuildNumber();
            if (TextUtils.isEmpty(buildNumber)) {
                buildNumber = FALLBACK_BUILD_NUMBER;
            }
            this.buildNumber = buildNumber;
        }

    }

    public static String getVersionLabel(AppInfo appInfo) {
        return getInstance(appInfo).versionLabel;
    }

    /**
     * Double-checked locking: the outer test avoids the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each constructing one. appInfo is used
     * only by the call that builds the instance; later calls ignore it.
     */
    public static AppInfoHolder getInstance(AppInfo appInfo) {
        if (instance == null) {
            synchronized (AppInfoHolder.class) {
                if (instance == null) {
                    // The Context comes from app.sdk.util.AppInfo.getContext, not from the caller.
                    instance = new AppInfoHolder(app.sdk.util.AppInfo.getContext(), appInfo);
                }
            }
        }
        return instance;
    }

    public static String getAppChannel(AppInfo appInfo) {
        return getInstance(appInfo).channel;
    }

    public static boolean isPackageVerified(Context context) {
        // An emulator result returns false before the cache is consulted, whatever was stored
        // earlier.
        if (DeviceCheck.isEmulatorEnv()) {
            return false;
        }

        if (firstCheck) {
            try {
                // firstCheck is cleared before the lookup, so even when an exception is thrown,
                // verified ends up false and no second attempt is made.
                firstCheck = false;
                // getPackageInfo throws NameNotFoundException when the package is not installed;
                // that exception is caught and records false.
                context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
                String signature = AppPackageInfo.getSignatureHashOf(context, PACKAGE_NAME);
                // Calling equals on the constant means a null signature hash compares unequal
                // instead of throwing.
                if (PACKAGE_SIGNATURE.equals(signature)) {
                    verified = true;
                    return true;
                }

                verified = false;
            } catch (PackageManager.NameNotFoundException e) {
                verified = false;
            } catch (Exception e) {
                verified = false;
            }
        }

        return verified;

    }

    public static String getBuildNumber(AppInfo appInfo) {
        return getInstance(appInfo).buildNumber;
    }
}
