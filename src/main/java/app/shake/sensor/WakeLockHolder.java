/*
 * Keeps at most one static partial wake lock so the CPU can run while the screen is off. Each call
 * first releases and drops any existing lock, then creates and acquires a new one only when
 * ActivityTracker reports enabled, otherwise returning null with no lock held. Exceptions while
 * creating are swallowed, and whatever wakeLock then holds is returned. The method is static and
 * synchronized, so callers cannot race on the shared field.
 */
package app.shake.sensor;

import android.content.Context;
import android.os.PowerManager;

import app.activity.ActivityStack;
import app.bootstrap.StringDecryptor;
import app.carousel.StepCounterService;

import java.util.Calendar;

public class WakeLockHolder {

    public static PowerManager.WakeLock wakeLock = null;

    public synchronized static PowerManager.WakeLock acquireWakeLock(Context context) {
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                wakeLock = null;
            }

            if (!ActivityStack.ActivityTracker.getTracker().isEnabled()) {
                return null;
            } else {
                if (wakeLock == null) {
                    try {
                        PowerManager powerManager = (PowerManager)context.getSystemService(StringDecryptor.decrypt(""));
                        int levelAndFlags = PowerManager.PARTIAL_WAKE_LOCK;
                        String tag = StepCounterService.class.getName();
                        wakeLock = powerManager.newWakeLock(levelAndFlags, tag);
                        // With reference counting, the single acquire here is undone by the single
                        // release on the next call.
                        wakeLock.setReferenceCounted(true);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        wakeLock.acquire();
                    } catch (Exception e) {
                    }
                }

                return wakeLock;
            }
    }
}
