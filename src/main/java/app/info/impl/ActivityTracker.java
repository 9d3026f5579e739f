/*
 * Tracks activity lifecycle events across the app to emit session-start and per-activity duration
 * events. onActivityStarted and onActivityStopped keep a count of started activities and a start
 * time for each one. When the count goes from zero to one, StatsManager is paused and a
 * session-start event may be sent. When it falls back to zero, StatsManager is resumed and the
 * stop time is recorded. The static flags are shared by every tracker instance, and register must
 * run before any callbacks arrive.
 */
package app.info.impl;

import app.bootstrap.StringDecryptor;
import app.sdk.util.AppInfo;
import app.stats.event.builder.EventBuilder;
import app.stats.util.PrefsHelper;
import app.stats.util.ServiceChecks;
import app.startup.StatsManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities currently between onActivityStarted and onActivityStopped; the 0-to-1
     * and back-to-0 transitions drive the pause, resume and session logic.
     */
    public AtomicInteger startedCount = new AtomicInteger(0);
    /**
     * Maps each started activity to its start time in epoch milliseconds as a string; the entry is
     * removed on stop and passed on as the event start time.
     */
    public HashMap<Activity, String> activityNames = new HashMap<>(20);
    /**
     * Wall-clock time when the started count last reached zero; it starts at 0, so the first gap
     * check sees a very large gap.
     */
    public long lastStoppedTime;
    /**
     * Once set, the five-minute gap check in onActivityStarted is skipped until resetSession
     * clears it.
     */
    public static boolean sessionStarted;
    /**
     * True until the first trackable activity starts in this process, so that start always sends a
     * session-start event regardless of day or gap.
     */
    public static boolean firstLaunch = true;
    public static HashSet<String> ignoredActivities = new HashSet<>(10);

    public static void resetSession() {
        sessionStarted = false;
    }

    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * Compares the canonical class name against the ignore set; a class whose canonical name is
     * null is not found in the set, so it counts as trackable.
     */
    public static final synchronized boolean isTrackable(Activity activity) {
        return !ignoredActivities.contains(activity.getClass().getCanonicalName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first started activity pauses StatsManager; onActivityStopped resumes it when
        // the count returns to zero.
        if (startedCount.get() == 0) {
            StatsManager.getSharedInstance().pause();
        }
        String mTime;
        // The branches are ordered so that at most one session-start event is sent per call:
        // ignored first, then first launch, then new day, then the gap check. isNewDay, which also
        // stores the day start, is evaluated only once firstLaunch is false.
        if (!isTrackable(activity)) {
        } else if (firstLaunch) {
            sendFirstLaunchEvent(activity.getClass().getCanonicalName(), StringDecryptor.decrypt(""));
            firstLaunch = false;
            sessionStarted = true;
        } else if (isNewDay()) {
            sendFirstLaunchEvent(activity.getClass().getCanonicalName(), StringDecryptor.decrypt(""));
            sessionStarted = true;

        } else if (!sessionStarted) {
            // Example: lastStoppedTime 1,000,000 and now 1,400,000 give a gap of 400,000 ms, which
            // exceeds 300,000, so a new session starts. A negative gap also starts one.
            long currentTime = System.currentTimeMillis();
            // more than five minutes since the app was last left (or the clock went back)
            if (currentTime - lastStoppedTime > 300000 || currentTime - lastStoppedTime < 0) {
                sendFirstLaunchEvent(activity.getClass().getCanonicalName(), StringDecryptor.decrypt(""));
                sessionStarted = true;
            }
        }
        // The counter has not been incremented yet, so this fires only on the 0-to-1 transition.
        if (startedCount.get() == 0) {
            StatsManager.getSharedInstance().reportCount(2097152);
        }
        notifyProcessState(startedCount.incrementAndGet());
        // The same start time is stored for the activity and set as the tag on the service's
        // builder.
        mTime = String.valueOf(System.currentTimeMillis());
        activityNames.put(activity, mTime);
        EventBuilder eventBuilder = EventReporter.getService().toBuilder();
        eventBuilder.demoteLevel();
        eventBuilder.withTag(mTime);
    }

    /**
     * Returns whatever addCounter returns for this process id; onActivityStopped treats a zero
     * return as no activity running.
     */
    public final int notifyProcessState(int state) {
        return StatsManager.getSharedInstance().addCounter(android.os.Process.myPid(), state);
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // startedTime is null if this activity was never recorded by onActivityStarted.
        int count = startedCount.decrementAndGet();
        String startedTime = activityNames.remove(activity);
        if (notifyProcessState(count) == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecryptor.decrypt(""), 512);
            StatsManager.getSharedInstance().handleBundle(bundle);
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastStoppedTime < 0 || currentTime - lastStoppedTime > 60000) {
                sendActivityStopEvent(activity, startedTime);
            } else {
                recordActivityStop(activity, startedTime);
            }
            StatsManager.getSharedInstance().reportCount(2048);
            // Updated after the comparison so that the next stop measures its gap from now.
            lastStoppedTime = currentTime;
            StatsManager.getSharedInstance().resume();
            return;
        }
        recordActivityStop(activity, startedTime);
    }

    public final void recordActivityStop(Activity activity, String startedTime) {
        sendActivityEvent(activity, startedTime);
    }

    public final void sendActivityStopEvent(Activity activity, String startedTime) {
        sendActivityEvent(activity, startedTime);
        StatsManager.getSharedInstance().reportCount(1048642);
    }

    public final void sendFirstLaunchEvent(String activityName, String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), AppInfo.getAppId());
        bundle.putString(StringDecryptor.decrypt(""), activityName);
        bundle.putString(StringDecryptor.decrypt(""), sessionId);
        EventReporter.getService().logEvent(84019829, bundle);
    }

    /**
     * Truncates the current time in the chosen zone to midnight and compares it with the stored
     * day start, saving the new value when they differ. The result is true once per day change,
     * and also when no value is stored yet (0). If the Calendar lookup throws, it returns false
     * without storing anything.
     */
    public final boolean isNewDay() {
        Calendar instance;
        try {
            instance = Calendar.getInstance(TimeZone.getTimeZone(StringDecryptor.decrypt("")));
        } catch (Exception e) {
            return false;
        }
        // Example: 15:42:07.123 becomes 00:00:00.000 of the same date in that zone.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long timeInMillis = instance.getTimeInMillis();
        long getDayStart = PrefsHelper.getLong(StringDecryptor.decrypt(""), 0L);
        if (timeInMillis != getDayStart) {
            PrefsHelper.putLong(StringDecryptor.decrypt(""), timeInMillis);
        }
        if (timeInMillis != getDayStart) {
            return true;
        }
        return false;
    }

    /**
     * Logs the activity event only when ServiceChecks is enabled and the duration read from the
     * built bundle lies between 300 and 21,600,000 ms (six hours). For example, 200 ms is dropped
     * and 5,000 ms is logged.
     */
    public final void sendActivityEvent(Activity activity, String startedTime) {
        String activityName = activity.getClass().getCanonicalName();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), activityName);
        EventBuilder eventBuilder = EventReporter.getService().toBuilder();
        eventBuilder.setStartTime(startedTime);
        if (!ServiceChecks.isEnabled()) {
        } else {
            Bundle mBundle = eventBuilder.buildBundle(bundle);
            long mDur = mBundle.getLong(StringDecryptor.decrypt(""));
            if (mDur < 300) {

            } else if (mDur > 6 * 3600 * 1000) {
            } else {
                eventBuilder.logEvent(84040821, bundle);
                return;

            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
