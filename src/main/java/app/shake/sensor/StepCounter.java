package app.shake.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

import app.bootstrap.StringDecryptor;

/**
 * StepCounter counts daily steps from the cumulative TYPE_STEP_COUNTER sensor.
 * Baseline and count are kept in ShakePrefs; a StepListener is told
 * when steps update or a reset occurs.
 */
public class StepCounter implements SensorEventListener {
    public Context context;

    static {
        StringDecryptor.decrypt("");
    }
    public StepListener listener;

    public int baseSteps   = 0;   // base offset for cumulative sensor
    public int steps       = 0;   // current total daily steps
    public boolean baselinePending = true;  // if we need to set baseline on next event
    public boolean useDeviceOffset = false;  // recompute baseline from the stored count on next event
    public boolean firstSample = true;       // only the first sample is compared with the stored raw value

    // Date of the current count, also kept in prefs
    public String lastDate;
    // Receiver of the date checks, unregistered when the service is destroyed
    public BroadcastReceiver dateReceiver;
    // Forces a reset on the next date check
    public boolean forceReset    = false;
    // Recount from the stored count on start
    public boolean recountOnStart = false;
    public int savedSteps = 0;
    public int savedBase = 0;
    public float lastValue = 0f;
    
    public int lastRawSteps = 0;
    public final boolean isInGracePeriod() {
        return ShakePrefs.getTime() > SystemClock.elapsedRealtime();
    }

    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                HashMap<String,String> dbgMap = new HashMap<>();

                // Last values seen by the sensor callback
                dbgMap.put(StringDecryptor.decrypt(""), String.valueOf(savedSteps));
                dbgMap.put(StringDecryptor.decrypt(""), String.valueOf(lastRawSteps));
                dbgMap.put(StringDecryptor.decrypt(""), String.valueOf(lastValue));
                dbgMap.put(StringDecryptor.decrypt(""), String.valueOf(savedBase));
                dbgMap.put(StringDecryptor.decrypt(""), String.valueOf(eventCount));

                // Battery level if available
                int lvl = readBatteryProperty();
                if (lvl != -1) {
                    dbgMap.put(StringDecryptor.decrypt(""), String.valueOf(lvl));
                }

                // Screen state (uses PowerManager)
                boolean isOnScreen = isScreenOn();
                dbgMap.put(StringDecryptor.decrypt(""), String.valueOf(isOnScreen));

                Log.e(StringDecryptor.decrypt(""), dbgMap.toString());

                // Schedule next debug log (5 minutes)
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5 * 60_000L);
            }
            return false;
        }
    });

    public long eventCount = 0L;

    /**
     * @param listener callback on step update
     * @param resetCount true to force a reset on the first date check
     * @param recountAfterBoot true to recount from the stored count on start
     */
    public StepCounter(Context context,
                       StepListener listener,
                       boolean resetCount,
                       boolean recountAfterBoot) {
        this.context = context;
        this.forceReset = resetCount;
        this.recountOnStart = recountAfterBoot;
        this.listener = listener;

        WakeLockHolder.acquireWakeLock(context);

        // initialize steps and date from prefs
        steps         = (int) ShakePrefs.getScore();
        baselinePending = ShakePrefs.isEnabled();
        lastDate      = ShakePrefs.getDate();
        baseSteps     = (int) ShakePrefs.getPeak();
        useDeviceOffset = ShakePrefs.isWake();

        boolean inGrace = isInGracePeriod();

        // If recounting on start or in grace period, enforce device-offset behavior
        if (recountOnStart || inGrace) {
            useDeviceOffset = true;
            ShakePrefs.setWake(true);
        }
        // check for a date change immediately
        resetIfNewDay();

        // Register for broadcasts that trigger a date check
        registerDateReceiver();

        // Publish current totals
        notifyListener();

        // schedule the diagnostics log in 5 minutes
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 5 * 60_000L);
    }

    /** Called anytime the sensor fires */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) return;

        int rawSteps = (int) event.values[0];
        if (baselinePending) {
            setBaseline(rawSteps);
        } else if (useDeviceOffset || detectReboot(rawSteps)) {
            adjustBaseline(rawSteps);
        }
        // compute today’s steps
        steps = rawSteps - baseSteps;
        // if they went negative, re-seed the baseline
        if (steps < 0) {
            setBaseline(rawSteps);
        }

        // persist the final steps value
        ShakePrefs.setScore((float) steps);
        ShakePrefs.setTime(SystemClock.elapsedRealtime());
        ShakePrefs.setMagnitude(rawSteps);

        // Values reported by the diagnostics log
        lastValue = event.values[0];
        lastRawSteps = rawSteps;
        savedSteps = steps;
        savedBase = baseSteps;

        // notify application layer
        notifyListener();

        // Trigger diagnostics 800 ms after the very first event
        if (eventCount == 0L) {
            handler.removeMessages(0);
            long delay = 800L;
            handler.sendEmptyMessageDelayed(0, delay);
        }
        eventCount++;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { /* no-op */ }

    public final void setBaseline(int rawSteps) {
        // new baseline at the current raw value
        steps           = 0;
        baselinePending = false;
        ShakePrefs.setEnabled(false);
        baseSteps       = rawSteps;
        ShakePrefs.setPeak(rawSteps);

        // Mirror the new values for diagnostics
        savedSteps = steps; // steps reset to 0 on baseline
        savedBase  = baseSteps;
    }

    /** Reloads the step count stored in prefs */
    public int readSteps() {
        steps = (int) ShakePrefs.getScore();
        return steps;
    }

    // Retrieve current date as a formatted string
    public final String getCurrentDate() {
        return DateUtils.formatNow(StringDecryptor.decrypt(""));
    }

    /**
     * Dynamically registers a receiver that runs a date check on two broadcast actions.
     */
    public final void registerDateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));

        dateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (StringDecryptor.decrypt("").equals(intent.getAction()) || StringDecryptor.decrypt("").equals(intent.getAction())) {
                    resetIfNewDay();
                }
            }
        };
        context.registerReceiver(dateReceiver, filter);
    }

    /**
     * Resets the daily count when the current date differs from the stored one.
     * If forceReset flag is set, always reset.
     */
    public final synchronized void resetIfNewDay() {
        if (!getCurrentDate().equals(lastDate) || forceReset) {
            WakeLockHolder.acquireWakeLock(context);
            lastDate = getCurrentDate();
            ShakePrefs.setDate(lastDate);
            baselinePending  = true;
            ShakePrefs.setEnabled(true);
            useDeviceOffset  = false;
            ShakePrefs.setWake(false);
            recountOnStart   = false;
            forceReset       = false;
            steps            = 0;
            ShakePrefs.setScore((float) 0);

            eventCount = 0;

            savedSteps = steps;

            if (listener != null) {
                listener.onReset();
            }
        }
    }

    /**
     * On the first sensor event only, detect if rawSteps has dropped below
     * the last stored raw value (sensor counter reset).
     */
    public final boolean detectReboot(int rawSteps) {
        // Handle first sensor event by comparing with last stored raw value
        if (firstSample) {
            firstSample = false;
            int lastRaw = (int) ShakePrefs.getMagnitude();
            if (rawSteps < lastRaw) {
                // sensor counter reset
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes the baseline so the stored count continues from rawSteps.
     */
    public final void adjustBaseline(int rawSteps) {
        ShakePrefs.setPeak(baseSteps = rawSteps - (int) ShakePrefs.getScore());
        useDeviceOffset = false;
        ShakePrefs.setWake(false);
    }

    /** Runs the date check, then reports the current steps */
    public final void notifyListener() {
        resetIfNewDay();
        if (listener != null) {
            listener.onStepsUpdated(steps);
        }
    }

    /** Read BatteryManager property (API 21+ only). Returns -1 when unavailable. */
    public final int readBatteryProperty() {
        BatteryManager bm = (BatteryManager) context.getSystemService(StringDecryptor.decrypt(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return -1;
    }

    /** Use PowerManager to tell whether the screen is on. */
    public final boolean isScreenOn() {
        PowerManager pm = (PowerManager) context.getSystemService(StringDecryptor.decrypt(""));
        return pm.isScreenOn();
    }

}
