package app.carrier;

import android.os.Build;

/** Whether the app runs on an emulator rather than a phone. */
public final class DeviceCheck {
    private DeviceCheck() {
    }

    public static boolean isEmulatorEnv() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || String.valueOf(Build.MODEL).contains("Emulator") || String.valueOf(Build.HARDWARE).contains("goldfish")
                || String.valueOf(Build.HARDWARE).contains("ranchu");
    }
}
