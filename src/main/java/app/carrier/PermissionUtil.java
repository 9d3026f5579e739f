/*
 * Small Android helpers that read one on/off system setting and check permissions for the current
 * process.
 */
package app.carrier;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.bootstrap.StringDecryptor;

public class PermissionUtil {
    public static boolean isSettingEnabled(Context context) {
        int apiLevel = Build.VERSION.SDK_INT;
        boolean settingsValue = false;
        ContentResolver cr = context.getContentResolver();
        // API 17 and later read the Global table, and older releases read the System table; only a
        // stored value of exactly 1 counts as enabled, and an absent setting defaults to 0.
        if (apiLevel >= 17) {
            if (Settings.Global.getInt(cr, StringDecryptor.decrypt(""), 0) == 1) {
                settingsValue = true;
            }
        } else {
            if (Settings.System.getInt(cr, StringDecryptor.decrypt(""), 0) == 1) {
                settingsValue = true;
            }
        }
        return settingsValue;
    }

    public static boolean needsRuntimePermissionCheck(Context context) {
        // Runtime permissions apply only when the app targets API 23 or later and the device also
        // runs API 23 or later.
        return context.getApplicationInfo().targetSdkVersion >= 23 && Build.VERSION.SDK_INT >= 23;
    }

    public static int checkPermissionStatus(Context context, String permString) {
        if (permString == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        try {
            return context.checkPermission(permString, android.os.Process.myPid(), android.os.Process.myUid());
        } catch (Exception e) {
            // If the check itself throws, the result is -1 (PERMISSION_DENIED) when runtime
            // permissions apply and 0 (PERMISSION_GRANTED) otherwise.
            return needsRuntimePermissionCheck(context) ? -1 : 0;
        }
    }
}
