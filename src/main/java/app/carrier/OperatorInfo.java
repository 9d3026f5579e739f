package app.carrier;

import android.content.Context;
import android.telephony.TelephonyManager;

/** What the phone's mobile operator side tells. */
public final class OperatorInfo {
    private OperatorInfo() {
    }

    /** Whether a usable SIM card is in the phone. */
    public static boolean hasSim(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
