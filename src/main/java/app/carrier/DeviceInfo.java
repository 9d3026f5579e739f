/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver.
 */
package app.carrier;

import android.content.Context;
import android.provider.Settings;

/** The device's identifiers. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
