/*
 * Validates an event code and its Bundle of parameters. The code must be positive and odd, the
 * bundle may hold at most 60 keys, and each entry goes through BundleSanitizer, which may rewrite
 * the bundle in place. The final result also depends on isCompatibleCode, which reads a mode from
 * SettingsHolder. checkPairConflict separately compares the channel and version label taken from a
 * ReflectiveAppInfo.
 */
package app.bundle;

import app.bootstrap.StringDecryptor;

import app.info.impl.EventReporter;
import app.info.impl.ReflectiveAppInfo;
import app.info.impl.SettingsHolder;

import app.sdk.util.AppInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

public class BundleValidator {
    static {
        new SparseArray<>();
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static boolean validateBundle(int code, Bundle bundle) {
        // Only positive odd codes are accepted
        if (code <= 0 || code % 2 == 0) {
            EventReporter.reportTextEvent(intToString(code), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return false;
        } else if (bundle == null) {
            // A null bundle has no entries to check, so only the code and the settings mode decide
            // the result.
            return isCompatibleCode(code);
        } else {
            // The keys are copied into a separate set because sanitizing removes and adds bundle
            // keys during the loop.
            Set<String> keys = new HashSet<>(bundle.keySet());
            if (keys.size() > 60) {
                EventReporter.reportTextEvent(intToString(code), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
            // Code 84047221 gets the 10240-character string limit instead of 1024.
            boolean isPrivileged = isMagicCode(code);
            for (String key : keys) {
                Object value = bundle.get(key);
                // The first failing entry stops validation, and entries already processed stay
                // rewritten in the bundle.
                if (!validateEntry(code, key, value, bundle, isPrivileged)) {
                    return false;
                }
            }
            return isCompatibleCode(code);
        }
    }

    public static boolean isMagicCode(int code) {
        return code == 84047221;
    }

    public static boolean validateEntry(int code, String key, Object value, Bundle bundle, boolean isPrivileged) {
        return BundleSanitizer.validateAndTruncate(intToString(code), code, key, value, bundle, isPrivileged);
    }

    public static boolean validateEntryPair(String key, Object value, Bundle bundle, Bundle output) {
        // Reports from this path use the code string "-1".
        return BundleSanitizer.validateAndSanitizeExtras(intToString(-1), key, value, bundle, output);
    }

    /**
     * Returns true if either value is empty. Otherwise it throws IllegalArgumentException when
     * both values differ case-insensitively from their decrypted comparison strings and are equal
     * to each other, and returns false in every other case.
     */
    public static boolean checkPairConflict(ReflectiveAppInfo info) {
        if (isBlankPair(info)) {
            return true;
        }
        String channel = info.getAppChannel();
        String version = info.getVersionLabel();
        if ((!TextUtils.isEmpty(channel) && !channel.equalsIgnoreCase(StringDecryptor.decrypt(""))) &&
                (!TextUtils.isEmpty(version) && !version.equalsIgnoreCase(StringDecryptor.decrypt("")))) {
            if (channel.equals(version)) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
        }
        return false;
    }

    public static boolean isBlankPair(ReflectiveAppInfo info) {
        String channel = info.getAppChannel();
        String version = info.getVersionLabel();
        if (TextUtils.isEmpty(channel)) {
            return true;
        }
        return TextUtils.isEmpty(version);
    }

    public static boolean isCompatibleCode(int code) {
        // Modes 0, and any mode other than 1 or 2, accept every code.
        int mode = SettingsHolder.getValue(AppInfo.getContext());
        if (mode == 0) {
            return true;
        }
        // Mode 1 admits only the listed codes, mode 2 rejects all
        if (mode == 1) {
            return code == 67301493 || code == 84040821 || code == 84019829 ||
                    code == 84072309 || code == 67297141 || code == 67301749;
        }
        if (mode == 2) {
            return false;
        }
        return true;
    }
}
