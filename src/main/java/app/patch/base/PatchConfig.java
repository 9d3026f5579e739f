/*
 * Supplies the patch system's settings as overridable defaults, such as a 48-hour expiry, 4 tries,
 * a 15-minute check interval and a 1-hour fallback delay, while subclasses must supply a loader, a
 * patch folder and a minimum patch version. It also lazily builds two shared objects under
 * double-checked locking on the instance: an event logger looked up reflectively, falling back to
 * DefaultEventLogger, and a patch loader from the subclass hook, falling back to reflective
 * construction. Callers should use getService and getPatchLoader instead of the raw fields,
 * because those getters perform the first-time creation.
 */
package app.patch.base;

import app.bootstrap.StringDecryptor;
import lib.update.CacheInfo;
import lib.update.EventLogger;
import lib.update.PhraseHistory;
import lib.update.Reporter;
import app.cache.store.CacheManager;
import app.update.model.UpdateInfo;
import lib.update.patch.result.PatchResult;
import update.logger.DefaultEventLogger;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public abstract class PatchConfig {
    /**
     * Filled on first use by getPatchLoader; it stays null if both the subclass hook and the
     * reflective fallback fail.
     */
    public CacheManager patchLoader;
    /**
     * Volatile so the unlocked first null check in getService sees an instance that is fully
     * written.
     */
    public volatile EventLogger service;

    public boolean isPatchEnabled(Context context) {
        return true;
    }

    /**
     * 48 hours, which is 172,800,000 ms.
     */
    public long getExpireMillis() {
        return TimeUnit.HOURS.toMillis(48);
    }

    public int getMaxTries() {
        return 4;
    }

    public boolean isPatchDeferred(Context context, UpdateInfo updateInfo) {
        return false;
    }

    public boolean shouldSkipPatch(Context context, UpdateInfo updateInfo) {
        return false;
    }

    public boolean isSecureMode() {
        return false;
    }

    public Reporter createReporter(Context context, UpdateInfo updateInfo) {
        return null;
    }

    public boolean shouldRetryLoad(Context context, @Nullable UpdateInfo updateInfo) {
        return false;
    }

    public boolean shouldRecover(Context context, UpdateInfo updateInfo) {
        return false;
    }

    /**
     * 15 minutes, which is 900,000 ms.
     */
    public long getCheckIntervalMillis() {
        return TimeUnit.MINUTES.toMillis(15);
    }

    public Drawable getNotificationIcon(Context context) {
        return null;
    }

    public CacheInfo createListener(PatchResult patchResult) {
        return null;
    }

    public boolean isStartOnBoot(Context context) {
        return false;
    }

    public boolean shouldHandleResult(Context context, PatchResult patchResult) {
        return true;
    }

    /**
     * A null return is allowed: getPatchLoader then builds the loader reflectively from a class
     * name.
     */
    public abstract CacheManager createPatchLoader();

    public abstract String getPatchFolder();

    public abstract int getMinPatchVersion();

    public boolean allowsBackground(Context context) {
        return false;
    }

    public boolean isProcessAllowed(Context context, String processName) {
        return false;
    }

    /**
     * 1 hour, which is 3,600,000 ms.
     */
    public long getFallbackDelayMillis() {
        return TimeUnit.HOURS.toMillis(1);
    }

    public Class<PatchConfig> getType() {
        return PatchConfig.class;
    }

    /**
     * Returns null on any failure, such as a missing class, no no-arg constructor, or a
     * constructor that throws. The cast to T is unchecked, so a type mismatch surfaces as a
     * ClassCastException at the caller's assignment.
     */
    public <T> T newInstanceOf(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            // Lets a private or package-private no-arg constructor be called.
            constructor.setAccessible(true);
            return (T) constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public Reporter createActivityReporter(Activity activity, UpdateInfo updateInfo) {
        return null;
    }

    public PhraseHistory createService() {
        return null;
    }

    public EventLogger getService() {
        if (service == null) {
            synchronized (this) {
                if (service == null) {
                    EventLogger eventLogger = null;
                    try {
                        // Calls a static no-arg factory method reflectively, which is why invoke
                        // receives a null target.
                        Class<?> cls = Class.forName(StringDecryptor.decrypt(""));
                        Method getInstance = cls.getDeclaredMethod(StringDecryptor.decrypt(""));
                        eventLogger = (EventLogger) getInstance.invoke(null);
                    } catch (Exception e) {
                        // Any failure, including a result that is not an EventLogger, falls back
                        // to the default logger, so getService never returns null.
                        eventLogger = new DefaultEventLogger();
                    }
                    this.service = eventLogger;
                }
            }
        }
        return this.service;
    }

    public CacheManager getPatchLoader() {
        if (this.patchLoader == null) {
            synchronized (this) {
                if (this.patchLoader == null) {
                    this.patchLoader = createPatchLoader();
                    // If the hook yields nothing, the fallback is tried; if that also fails, the
                    // field stays null and the next call tries again.
                    if (this.patchLoader == null) {
                        this.patchLoader = newInstanceOf(StringDecryptor.decrypt(""));
                    }
                }
            }
        }
        return this.patchLoader;
    }
}
