package device.identity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's IMEIs, one per SIM slot, where the app may read the phone state; none otherwise.
 */
public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static List<String> getDeviceIds(Context context) {
        List<String> ids = new ArrayList<>();
        if (context == null || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ids;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return ids;
        }
        try {
            for (int slot = 0; slot < telephony.getPhoneCount(); slot++) {
                String imei = telephony.getImei(slot);
                if (imei != null && !imei.isEmpty()) {
                    ids.add(imei);
                }
            }
        } catch (SecurityException denied) {
            // apps that are not privileged may not read IMEIs
        }
        return ids;
    }
}
