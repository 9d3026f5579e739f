package app.core.feature.router;

import app.bootstrap.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import app.carousel.CenterDialogActivity;
import app.carousel.TimerActivity;
import app.carousel.TopDialogActivity;

import app.analytics.events.CacheInfo;
import app.setup.ApplicationInitializer;

import app.core.feature.router.listener.ListenerHub;

import java.util.ArrayList;
import java.util.List;

public final class ActivityRouter {

    public static final String TAG = StringDecryptor.decrypt("");

    public static final ActivityRouter INSTANCE = new ActivityRouter();

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final ArrayList<String> activityNames = new ArrayList<>();

    public static int state = -1;

    public final void scheduleStart() {
        loadActivities();
        ListenerHub.INSTANCE.init();
        handler.postDelayed(ActivityRouter::start, 15000);
    }

    public static void start() {
        INSTANCE.register();
    }

    public final int getState() {
        return state;
    }

    public final void register() {
        ApplicationInitializer.INSTANCE.register(TAG, new RouterCallback());
    }

    public final void loadActivities() {
        activityNames.clear();
        activityNames.add(CenterDialogActivity.class.getName());
        activityNames.add(TopDialogActivity.class.getName());
        activityNames.add(TimerActivity.class.getName());
    }

    public final ArrayList<String> getActivityNames() {
        return activityNames;
    }

    public final void setState(int i) {
        state = i;
    }

    // Logs the event, then starts this app's own activity matching the intent.
    public final void launchActivity(Context context, String eventName, String openType) {
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.addCategory(StringDecryptor.decrypt(""));
        intent.setFlags(270532608);
        List<ResolveInfo> resolveActivities = pm.queryIntentActivities(intent, 1);
        String targetActivity = null;
        for (ResolveInfo ri : resolveActivities) {
            ActivityInfo info = ri.activityInfo;
            if (info.packageName.equals(packageName)) {
                targetActivity = info.name;
                break;
            }
        }

        if (targetActivity == null || targetActivity.length() == 0) {
            return;
        }

        ComponentName componentName = new ComponentName(packageName, targetActivity);
        intent.setComponent(componentName);
        CacheInfo.logDetailedEvent$default(eventName, openType, null, null, null, null, null, null, null, null, null, 2044, null);
        context.startActivity(intent);
    }

    public final void onToggle(boolean enable) {

    }
}
