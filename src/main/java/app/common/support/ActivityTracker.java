/*
 * Counts activities started app-wide and, once a start time is set with markResumed, logs the time
 * elapsed since then as an event. The constructor registers the tracker for lifecycle callbacks at
 * once, and it stays registered until unregister runs. resumeTime stays 0 until markResumed is
 * called, so onActivityResumed and reportUsage both do nothing with it before that. reportUsage
 * picks its event keys from its two flags and from whether exactly one counted activity is
 * currently started.
 */
package app.common.support;

import app.analytics.events.CacheInfo;
import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;
import app.sdk.util.AppInfo;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.weldeza.bridge.external.IExternalChannel;

/**
 * Counts started activities and reports the time elapsed
 * since the recorded start time of the host activity.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Compared with each resumed activity by equality, so only this activity's resume restarts the
     * timer.
     */
    public final Activity hostActivity;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, never below 0; activities the
     * external channel reports as available are left out of both.
     */
    public int startedCount;
    /**
     * Milliseconds from SystemClock.elapsedRealtime; 0 means no start time has been recorded yet.
     */
    public long resumeTime;

    public ActivityTracker(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        this.hostActivity = activity;
        // Registration happens here, so callbacks for activities already started before
        // construction are never seen by this counter.
        AppInfo.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /** Records the start time. */
    public final void markResumed() {
        resumeTime = SystemClock.elapsedRealtime();
    }

    /** 移除生命周期回调 */
    public final void unregister() {
        // Any exception from unregistering is discarded, so calling this more than once does not
        // throw from here.
        try {
            AppInfo.getApplication().unregisterActivityLifecycleCallbacks(this);
        } catch (Exception e) {
            // ignored
        }
    }

    /** Reports the time elapsed since the start time, if one was recorded. */
    public final void reportUsage(boolean fromPush, boolean targeted) {
        // Without a recorded start time no event is logged.
        if (resumeTime <= 0L) {
            return;
        }
        // elapsedRealtime is monotonic and keeps counting during deep sleep; with resumeTime 10000
        // and now 25000, duration is 15000 ms.
        long duration = SystemClock.elapsedRealtime() - resumeTime;

        // fromPush takes precedence over targeted, giving three possible entry keys.
        String entryKey = StringDecryptor.decrypt(fromPush ? ""
                : targeted ? ""
                : "");

        // One key when exactly one counted activity is started, the other for 0 or 2 and more.
        String tokenKey = StringDecryptor.decrypt(startedCount == 1
                ? ""
                : "");

        CacheInfo.logDetailedEvent$default(
                StringDecryptor.decrypt(""),
                null,
                entryKey,
                null, null, null,
                Long.valueOf(duration),
                null,
                tokenKey,
                null, null,
                1722,
                null
        );
    }

    // ---- lifecycle callbacks ----
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        // Only refreshes an already recorded time, so returning to the host activity restarts
        // timing from now but never starts it before markResumed.
        if (Intrinsics.areEqual(hostActivity, activity) && resumeTime > 0L) {
            resumeTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(bundle, StringDecryptor.decrypt(""));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        IExternalChannel ch = ChannelRegistry.getExternalChannel();
        String className = activity.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(className, StringDecryptor.decrypt(""));
        // Skipping these here and in onActivityStopped keeps increments and decrements paired for
        // the same classes.
        if (ch.isAvailable(className)) {
            return;
        }
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(""));
        IExternalChannel ch = ChannelRegistry.getExternalChannel();
        String className = activity.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(className, StringDecryptor.decrypt(""));
        if (ch.isAvailable(className)) {
            return;
        }
        // Decrements, then clamps: a stop with no counted start, such as one begun before
        // registration, turns 0 into -1 and back to 0.
        startedCount = Math.max(--startedCount, 0);
    }
}
