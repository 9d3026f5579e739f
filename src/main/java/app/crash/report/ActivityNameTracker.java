/*
 * Records, for each destroyed activity, the string form of its window token mapped to the
 * activity's simple class name. The map keeps at most 50 entries. When a crash reaches handleCrash
 * with a matching exception type, it cuts a token out of the exception message between two
 * decrypted markers. It then looks up the activity name for that token, logs it and stores it in
 * the report's extras. The constructor registers the lifecycle callbacks, so tracking starts as
 * soon as the object is built.
 */
package app.crash.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.crash.core.CrashHandler;
import app.crash.core.CrashReport2;
import app.bootstrap.StringDecryptor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 记录崩溃的activity的名字
 */
public class ActivityNameTracker extends CrashHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Keys are window-token strings and values are simple class names; entries are added only in
     * onActivityDestroyed.
     */
    public Map<String, String> activityNames;

    public static <K, V> Map<K, V> createBoundedMap(final int maxEntries) {
        // Integer division sizes the table for load factor 0.7, e.g. 50 * 10 / 7 = 71. The
        // access-order flag makes each get move its entry to the end, so the entry evicted first
        // is the least recently read or written.
        int capacity = maxEntries * 10 / 7;
        return new LinkedHashMap<K, V>(capacity, 0.7f, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Checked after every put, so the map never holds more than maxEntries entries;
                // the 51st insert drops the eldest entry.
                return size() > maxEntries;
            }
        };
    }


    public ActivityNameTracker(Application application) {
        activityNames = createBoundedMap(50);
        // From here on the application calls back into this object for every activity lifecycle
        // event.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The window, its attributes or its token may be absent; any throwable is swallowed so
        // that recording a name never disturbs activity teardown.
        try {
            String token = activity.getWindow().getAttributes().token.toString();
            String className = activity.getClass().getSimpleName();
            activityNames.put(token, className);
        } catch (Throwable e) {
        }
    }

    @Override
    public void handleCrash(
            final CrashReport2 report,
            Thread thread,
            final Throwable throwable) {
        // Only exceptions whose simple class name contains the decrypted text are searched for a
        // token.
        if (throwable.getClass().getSimpleName().contains(StringDecryptor.decrypt(""))) {

            String message = throwable.getMessage();
            // start points just past the first marker; end is searched from the beginning of the
            // message, not from start.
            int start = message.indexOf(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("").length();
            int end = message.indexOf(StringDecryptor.decrypt(""));

            // Keeps substring from throwing on negative or reversed bounds; if the check fails,
            // nothing is added to the report.
            if (start >= 0 && end >= 0 && end >= start) {
                String token = message.substring(start, end);
                // This is null when no destroyed activity was recorded under that token; the null
                // is then logged and stored as the value.
                String activityName = activityNames.get(token);
                Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + activityName);
                report.getExtras().put(StringDecryptor.decrypt(""), activityName);
            }
        }
    }

}
