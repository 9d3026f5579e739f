/*
 * Keeps a shared count of started activities through lifecycle callbacks and receives the app's
 * own broadcasts to decide when a backgrounded process may be ended. When the app is in the
 * background with no started activity, scheduleKill queues a delayed message on a dedicated
 * handler thread, and KillHandler then broadcasts an intent to this package if still no activity
 * has started. onReceive chooses by action: it marks the app as in the background and schedules
 * the delay, starts a thread that ends the process, or asks the patch installer for a check.
 * startWatchdog must run first, since scheduleKill does nothing while handler is null.
 */
package app.patch.loader.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;

import app.patch.loader.PatchHolder;
import app.patch.loader.PatchManager;
import app.sdk.util.AppInfo;
import app.bootstrap.StringDecryptor;

/**
 * Activity生命周期监控，用以在后台杀死进程
 */
@SuppressLint("LongLogTag")
public final class ProcessMonitor extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {

    /**
     * The one object registered both as receiver and as lifecycle callback, so counts kept by the
     * callbacks are the ones onReceive and KillHandler read.
     */
    public static ProcessMonitor INSTANCE = new ProcessMonitor();

    /**
     * Only onReceive assigns this, always to true; scheduleKill needs it true before it queues
     * anything.
     */
    public boolean inBackground = false;
    /**
     * start activities count
     */
    public transient int startedActivities = 0;

    /**
     * Counts stops; each tenth one asks the installer for a check once a patch is installed.
     */
    public int activityStopCount = 0;

    /**
     * Stays null until startWatchdog runs.
     */
    public Handler handler;


    public static void startWatchdog() {
        final ProcessMonitor processMonitor = INSTANCE;
        // A handler thread supplies the looper on which delayed kill messages wait, away from the
        // main thread.
        final ShadowHandlerThread keepAliveThread = new ShadowHandlerThread(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
        );
        ShadowThread.setThreadName(keepAliveThread, StringDecryptor.decrypt(""));
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        keepAliveThread.start();
        // The qualified creation binds KillHandler to INSTANCE, so its count check reads the
        // shared object.
        processMonitor.handler = processMonitor.new KillHandler(keepAliveThread.getLooper());

        final IntentFilter filter = new IntentFilter(StringDecryptor.decrypt(""));
        filter.addAction(StringDecryptor.decrypt(""));
        registerReceiver(filter);
    }

    public static int getStartedActivities(ProcessMonitor monitor) {
        return monitor.startedActivities;
    }

    public static void sendTriggerBroadcast() {
        final Context context = AppInfo.getContext();
        final Intent intent = new Intent(StringDecryptor.decrypt(""));
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendIdleBroadcast() {
        final Context context = AppInfo.getContext();
        final Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void registerReceivers() {
        // The first filter is registered only after privacy consent; the second one on every call.
        if (AppInfo.isPrivacyGranted()) {
            IntentFilter filter = new IntentFilter(StringDecryptor.decrypt(""));
            registerReceiver(filter);
        }

        IntentFilter filter = new IntentFilter(StringDecryptor.decrypt(""));
        registerReceiver(filter);
    }

    /** Registers INSTANCE for the app's own broadcasts; not exported, which apps targeting Android 14 must state. */
    public static void registerReceiver(IntentFilter filter) {
        final Context context = AppInfo.getContext();
        // The overload that takes the RECEIVER_NOT_EXPORTED flag exists from API 33; older
        // releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(INSTANCE, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(INSTANCE, filter);
        }
    }

    public static void registerLifecycleCallbacks() {
        final Application app = AppInfo.getApplication();
        // Without an Application no callbacks are registered and startedActivities stays at zero.
        if (app != null) {
            app.registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    public void scheduleKill() {
        if (inBackground && startedActivities <= 0) {
            if (handler != null) {
                // Removing any queued message first restarts the sixty-second wait instead of
                // stacking messages: calls at 0 s and 20 s leave one message due at 80 s.
                handler.removeMessages(EVT_KILL);
                handler.sendEmptyMessageDelayed(EVT_KILL, 60000L);
            }
        }
    }

    private static final int EVT_KILL = 16;

    public final class KillHandler extends Handler {
        public KillHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {

            // Rechecked when the message arrives, since an activity may have started during the
            // delay.
            if (ProcessMonitor.getStartedActivities(ProcessMonitor.this) > 0) {
                return;
            }
            sendIdleBroadcast();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (StringDecryptor.decrypt("").equals(action)) {
            inBackground = true;
            scheduleKill();
        } else if (StringDecryptor.decrypt("").equals(action)) {
            inBackground = true;
            // The flag is a constant true, so only the activity count decides whether the kill
            // thread starts.
            final boolean isMainProcess = true;
            if (isMainProcess && startedActivities <= 0) {
                // The kill runs on its own thread, not on the thread delivering the broadcast.
                final Thread thread = new ShadowThread(killTask, StringDecryptor.decrypt(""));
                ShadowThread.setThreadName(thread, StringDecryptor.decrypt(""));
                thread.start();
            }
        } else if (PatchHolder.getInstaller() != null) {
            PatchHolder.getInstaller().scheduleCheck();
        }
    }

    public Runnable killTask = new Runnable() {
        @Override
        public void run() {
            TinkerPatchUtil.killProcess();
        }
    };

    //region ActivityLifecycleCallbacks

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ++startedActivities;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Decrements first, then floors at zero: a stop arriving at 0 gives -1, which Math.max
        // turns back into 0.
        startedActivities = Math.max(--startedActivities, 0);
        ++activityStopCount;
        // Both counters are updated before this check, so they stay current even while no patch is
        // installed.
        if (!PatchManager.isInstalled()) {
            return;
        }

        // Fires on the 10th, 20th, 30th stop and so on.
        if (activityStopCount % 10 == 0) {
            PatchHolder.getInstaller().scheduleCheck();
        }

        if (AppInfo.isPrivacyGranted()) {
            scheduleKill();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle state) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    //endregion
}
