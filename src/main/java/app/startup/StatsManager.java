/*
 * Runs a process-wide telemetry coordinator that owns several reporting tasks and event queues.
 * start() builds the app config on the caller's thread, then posts one setup runnable to the
 * scheduler. That runnable registers a broadcast receiver, gathers tag constants, records version
 * and screen state, runs first-run handling and then schedules every task with a delay that
 * depends on privacy consent. Events from logEvent and sendEvent pass through buildEvent, which
 * packs extra bundle entries into deflated, Base64 JSON before they are queued. Counters,
 * collectors and bundle forwarding only act while FeatureFlags.gate is open.
 */
package app.startup;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.AnalyticsProvider;
import app.bootstrap2.BootstrapInitializer;
import app.bootstrap2.FeatureFlags;
import app.carrier.DeflateCompressor;
import app.carrier.OperatorInfo;
import app.config.registry.ConfigRegistry;
import app.constants.ConfigStrings;
import app.core.meta.SdkInfo;
import app.info.impl.AppInfoHolder;
import app.info.impl.EventReporter;
import app.info.impl.ReflectiveAppInfo;
import app.report.model.EventRecord;
import app.sampling.SampledReporter;
import app.sdk.util.AppInfo;
import app.stats.util.BundleTypes;
import app.stats.util.FileCache;
import app.stats.util.IdentityStore;
import app.stats.util.NetworkTypes;
import app.stats.util.PackageInfoUtil;
import app.stats.util.PrefsHelper;
import app.stats.util.PrefsStore;
import app.stats.util.ServiceChecks;
import app.task.kind.ArchiveTask;
import app.task.kind.CleanupTask;
import app.task.kind.DefaultReporter;
import app.task.kind.DelayedHandlerThread;
import app.task.kind.LogTask;
import app.task.kind.SyncTask;
import app.task.kind.UploadTask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseIntArray;
import android.view.Display;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsManager {
    public DefaultReporter scheduler;
    public UploadTask deviceInfo;
    /**
     * Synchronized because collectStringFields fills it from inside the runnable that start()
     * posts to the scheduler, not from the caller's thread.
     */
    public Set<String> knownTags;
    /**
     * Stays 0 unless setup finds a display switched on, in which case it holds elapsedRealtime at
     * that moment.
     */
    public AtomicLong lastActiveTime;
    public ArchiveTask store;
    public CleanupTask policy;
    public AppStartup bundleHandler;
    /**
     * Volatile because start() reads it on the caller's thread while the posted runnable writes it
     * on the scheduler's thread.
     */
    public volatile boolean started;
    public LogTask sender;
    public SyncTask sessionInfo;
    public DelayedHandlerThread prefs;
    public ReflectiveAppInfo config;
    /**
     * Filled only by addCollector, and collectData reads it in insertion order, so a later
     * collector wins on duplicate keys.
     */
    public List<AnalyticsProvider.BundleFiller> collectors = new ArrayList();
    /**
     * Maps a counter index to its latest value, not to a running total; sumCounters adds the
     * stored values.
     */
    public SparseIntArray counters = new SparseIntArray();

    /**
     * Holder idiom: the JVM initializes INSTANCE on the first access to this nested class, so the
     * singleton is built lazily and exactly once.
     */
    public static class InstanceHolder {
        public static final StatsManager INSTANCE = new StatsManager();

        public static StatsManager getInstance() {
            return INSTANCE;
        }
    }

    public static StatsManager getSharedInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Every task is created here, but config stays null until start() runs, so getConfig() and
     * setup's version lookup depend on start having been called.
     */
    public StatsManager() {
        this.knownTags = Collections.synchronizedSet(new HashSet<>());
        this.lastActiveTime = new AtomicLong(0L);
        this.scheduler = DefaultReporter.create();
        this.sender = LogTask.create();
        this.store = ArchiveTask.create();
        this.deviceInfo = UploadTask.create();
        this.sessionInfo = SyncTask.create();
        this.policy = CleanupTask.create();
        this.prefs = DelayedHandlerThread.create();
        this.bundleHandler = new AppStartup();
    }

    public ArchiveTask getStore() {
        return this.store;
    }

    public DelayedHandlerThread getPrefs() {
        return this.prefs;
    }

    /**
     * put replaces any earlier value for the same index. For example, addCounter(1,5), then
     * addCounter(2,3), then addCounter(1,2) returns 2+3=5, not 10. With the gate closed nothing is
     * stored and 0 is returned.
     */
    public int addCounter(int index, int i) {
        if (FeatureFlags.gate.isOpen()) {
            if (this.counters != null) {
                this.counters.put(index, i);
            }
            return sumCounters();
        }
        return 0;
    }

    /**
     * Plain int addition, so a total beyond Integer.MAX_VALUE wraps to a negative number.
     */
    public final int sumCounters() {
        int sum = 0;
        if (this.counters != null) {
            for (int i = 0; i < this.counters.size(); i++) {
                sum += this.counters.valueAt(i);
            }
        }
        return sum;
    }

    public void resume() {
        if (this.scheduler != null) {
            this.scheduler.scheduleIdleCheck();
        }
    }

    public void pause() {
        if (this.scheduler != null) {
            this.scheduler.cancelIdleCheck();
        }
    }

    /**
     * Unlike resume and pause there is no null check; this relies on the constructor having set
     * scheduler.
     */
    public void cancelTask(String str) {
        this.scheduler.cancel(str);
    }

    public LogTask getSender() {
        return this.sender;
    }

    public DefaultReporter getScheduler() {
        return this.scheduler;
    }

    public UploadTask getDeviceInfo() {
        return this.deviceInfo;
    }

    public CleanupTask getPolicy() {
        return this.policy;
    }

    public SyncTask getSessionInfo() {
        return this.sessionInfo;
    }

    public ReflectiveAppInfo getConfig() {
        return this.config;
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * Calls made while the gate is closed are dropped without queueing, not deferred.
     */
    public void handleBundle(Bundle bundle) {
        if (FeatureFlags.gate.isOpen()) {
            if (this.bundleHandler != null) {
                this.bundleHandler.dispatchFlags(bundle);
            }
        }
    }

    /**
     * Both a null filler and any call made while the gate is closed are ignored without error.
     */
    public void addCollector(AnalyticsProvider.BundleFiller bundleFiller) {
        if (FeatureFlags.gate.isOpen()) {
            if (bundleFiller == null) {
                return;
            }
            this.collectors.add(bundleFiller);
        }
    }

    /**
     * Collector output is merged first, then output from the registry's context callbacks, so
     * callback keys overwrite collector keys with the same name.
     */
    public Bundle collectData() {
        int size = this.collectors.size();
        ArrayList<Bundle> arrayList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            try {
                Bundle bundle = new Bundle(20);
                // The bundle is added before fill runs, so a collector that throws a checked
                // exception still adds whatever it wrote before failing.
                arrayList.add(bundle);
                this.collectors.get(i).fill(bundle);
            } catch (Exception e) {
                // Runtime exceptions escape to the caller and abort the whole collection; only
                // checked exceptions are swallowed.
                if (e instanceof RuntimeException) {
                    throw ((RuntimeException) e);
                }
            }
        }
        Bundle bundle2 = new Bundle();
        int size2 = arrayList.size();
        for (int i2 = 0; i2 < size2; i2++) {
            bundle2.putAll(arrayList.get(i2));
        }
        try {
            Bundle bundle3 = new Bundle();
            Bundle bundle4 = new Bundle();
            // bundle3 is cleared after each callback so the next one starts empty, but bundle4 is
            // never cleared, so each putAll also re-applies entries copied from earlier callbacks.
            for (ConfigRegistry.ContextCallbackRegistrar contextCallbackRegistrar : ConfigRegistry.getCallbacks()) {
                contextCallbackRegistrar.onContext(bundle3, AppInfo.getContext());
                BundleTypes.copyBundle(bundle4, bundle3);
                bundle2.putAll(bundle4);
                bundle3.clear();
            }
            return bundle2;
        } catch (Exception e2) {
            // A failing callback ends the loop, and the caller gets everything merged up to that
            // point.
            return bundle2;
        }
    }

    /**
     * Setup happens asynchronously; a failure to build ReflectiveAppInfo is rethrown here as a
     * RuntimeException on the caller's thread.
     */
    public void start(String str) {
        if (FeatureFlags.gate.isOpen()) {
            if (this.started) {
                return;
            }
            try {
                this.config = new ReflectiveAppInfo(str);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            this.scheduler.post(new Runnable() {
                @Override
                public void run() {
                    // started is only set inside the runnable. Two start() calls made before it
                    // runs can both post, and this second check lets only the first runnable do
                    // setup.
                    if (StatsManager.this.started) {
                        return;
                    }
                    setup();
                    // Set after setup returns, so an exception in setup leaves started false and a
                    // later start() can try again.
                    StatsManager.this.started = true;
                    // Tasks start sooner once privacy consent has been given
                    long delay;
                    // With consent, the cached event files are merged before the tasks run, and
                    // dispatch waits 500 ms instead of 3500 ms.
                    if (AppInfo.isPrivacyGranted()) {
                        FileCache.mergeLegacyFiles();
                        FileCache.mergeEventFiles();
                        FileCache.mergeAllEventFiles();
                        FileCache.mergeEventFilesOld();
                        delay = 500L;
                    } else {
                        delay = 3500L;
                    }
                    StatsManager.this.scheduler.scheduleDispatch(StringDecryptor.decrypt(""), delay);
                    StatsManager.this.sender.scheduleDispatch(StringDecryptor.decrypt(""), delay);
                    StatsManager.this.store.scheduleDispatch(StringDecryptor.decrypt(""), delay);
                    StatsManager.this.deviceInfo.scheduleDispatch(StringDecryptor.decrypt(""), delay);
                    StatsManager.this.sessionInfo.scheduleDispatch(StringDecryptor.decrypt(""), delay);
                    StatsManager.this.policy.scheduleDispatch(StringDecryptor.decrypt(""), delay);
                    // The prefs thread gets report code 0 at startup, while the receiver later
                    // uses 1 and 3.
                    StatsManager.this.prefs.scheduleReport(0);
                }

                // Order matters: config must already exist for getVersionCode, and the flags are
                // enabled before the receiver can fire.
                public final void setup() {
                    FeatureFlags.enable();
                    final Context context = AppInfo.getContext();
                    EventReceiver eventReceiver = new EventReceiver();
                    // The first two registrations are unguarded, so a failure there aborts setup;
                    // a failure on the third is ignored.
                    context.registerReceiver(eventReceiver, new IntentFilter(ConfigStrings.firstText));
                    context.registerReceiver(eventReceiver, new IntentFilter(ConfigStrings.secondText));
                    try {
                        context.registerReceiver(eventReceiver, new IntentFilter(ConfigStrings.thirdText));
                    } catch (Exception e) {
                    }

                    scanConstants();

                    // The store is enabled only when the package does not count as a fresh
                    // install.
                    PrefsStore.setEnabled(!PackageInfoUtil.isFreshInstall(context));
                    int versionCode = StatsManager.this.config.getVersionCode();
                    // The saved value only ever rises: saved 12 with version 15 becomes 15, but
                    // saved 20 with version 15 stays 20.
                    if (PrefsStore.getSavedInt() < versionCode) {
                        PrefsStore.setSavedInt(versionCode);
                    }
                    if (StatsManager.this.checkScreenOn(context)) {
                        StatsManager.this.lastActiveTime.set(SystemClock.elapsedRealtime());
                    }
                    StatsManager.this.initialize();
                    // The flush is only requested with consent, matching the cache merge in run().
                    if (AppInfo.isPrivacyGranted()) {
                        StatsManager.this.scheduler.scheduleFlush(StringDecryptor.decrypt(""));
                    }
                }

                public final void scanConstants() {
                    collectStringFields(BootstrapInitializer.class);
                    collectStringFields(ConfigStrings.class);
                }

                // Adds the values of matching public String constants to knownTags
                public final void collectStringFields(Class<?> cls) {
                    // getFields returns public fields, including inherited ones. field.get(null)
                    // only succeeds for static fields, and the exception that instance fields
                    // cause is caught and skipped.
                    for (Field field : cls.getFields()) {
                        if (field.getType() == String.class) {
                            try {
                                String str = (String) field.get(null);
                                // The value is read before the name test, but only values whose
                                // field name has the decoded prefix are added.
                                if (field.getName().startsWith(StringDecryptor.decrypt(""))) {
                                    StatsManager.this.knownTags.add(str);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }
    }

    // One-time first-run handling, then an optional startup report
    public final void initialize() {
        // A boolean preference marks the first run as done, so this block runs once per install.
        // The saved long is reset only if the first run is also a fresh install with consent.
        if (!PrefsHelper.getBoolean(StringDecryptor.decrypt(""), false)) {
            if (PackageInfoUtil.isFreshInstall(AppInfo.getContext())
                    && AppInfo.isPrivacyGranted()) {
                PrefsStore.setOtherSavedLong(0L);
            }
            PrefsHelper.putBoolean(StringDecryptor.decrypt(""), true);
        }
        // Sends the decoded keys together with the identity id and the SDK code through the event
        // service.
        if (ServiceChecks.isActive()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            bundle.putString(StringDecryptor.decrypt(""), IdentityStore.getId());
            bundle.putInt(StringDecryptor.decrypt(""), SdkInfo.getCode());
            EventReporter.getService().logEvent(67301493, bundle);
        }
    }

    // Screen counts as on if any display is not in the off state
    public final boolean checkScreenOn(Context context) {
        Display[] displays;
        int length;
        try {
            // Below API 20 the PowerManager answer is used directly; from API 20 on, each
            // display's state is checked instead.
            if (Build.VERSION.SDK_INT < 20) {
                return ((PowerManager) context.getSystemService(StringDecryptor.decrypt(""))).isScreenOn();
            }
            displays = ((DisplayManager) context.getSystemService(StringDecryptor.decrypt(""))).getDisplays();
            length = displays.length;
        } catch (Exception e) {
            return false;
        }
        boolean z = false;
        for (int i = 0; i < length; i++) {
            try {
                // State 1 is Display.STATE_OFF, so any other state, such as dozing or on, counts
                // as on.
                if (displays[i].getState() != 1) {
                    z = true;
                }
            } catch (Exception e) {
                // If reading one display fails, the loop stops and keeps the result found so far.
                break;
            }
        }
        return z;
    }

    /**
     * Differs from sendEvent in two ways: verified packages get a decoded suffix on the name, and
     * the record goes to sender rather than scheduler. In both, i3 is passed on to enqueueEvent.
     */
    public void logEvent(String str, int i, Bundle bundle, int i2, int i3, long j, boolean z, boolean z2, String str2, String str3) {
        EventRecord event = buildEvent(i,
                AppInfoHolder.isPackageVerified(AppInfo.getContext())
                        ? str + StringDecryptor.decrypt("") : str,
                bundle, i2, i3, j, z, z2, str2, str3);
        this.sender.enqueueEvent(event, i3);
    }

    public void sendEvent(String str, int i, Bundle bundle, int i2, int i3, long j, boolean z, boolean z2, String str2, String str3) {
        this.scheduler.enqueueEvent(buildEvent(i, str, bundle, i2, i3, j, z, z2, str2, str3), i3);
    }

    /**
     * Goes through the shared instance, not this, so it obeys the gate check in handleBundle.
     */
    public void reportCount(int count) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecryptor.decrypt(""), count);
        StatsManager.getSharedInstance().handleBundle(bundle);
    }

    /**
     * The caller's bundle is changed in place: device, SIM, identifier and the two string
     * arguments are added to it before it is serialized.
     */
    public final EventRecord buildEvent(int i, String str, Bundle bundle, int i2, int i3, long j, boolean z, boolean z2, String str2, String str3) {
        EventRecord event = new EventRecord();
        event.setEN(i);
        event.setMN(str);
        event.setET(j);
        event.setNT(NetworkTypes.getNetworkType(AppInfo.getContext()));
        event.setVC(AppInfo.getVersionCode());
        event.setVN(AppInfo.getVersionName());
        event.setCI(AppInfo.getChannelId());
        if (bundle == null) {
            bundle = new Bundle();
        }
        // PrefsStore.isEnabled reflects the fresh-install check made in setup.
        bundle.putBoolean(StringDecryptor.decrypt(""), PrefsStore.isEnabled());
        bundle.putBoolean(StringDecryptor.decrypt(""), OperatorInfo.hasSim(AppInfo.getContext()));
        ConfigRegistry.IdentifierProvider stringSource = ConfigRegistry.getStringSource();
        if (stringSource != null) {
            String identifier = stringSource.getIdentifier();
            // An identifier that is null or empty is left out instead of being stored.
            if (!TextUtils.isEmpty(identifier)) {
                bundle.putString(StringDecryptor.decrypt(""), identifier);
            }
        }
        if (AppInfoHolder.isPackageVerified(AppInfo.getContext())) {
            bundle.putString(StringDecryptor.decrypt(""), PackageInfoUtil.getAppLabel(AppInfo.getContext()));
            bundle.putString(StringDecryptor.decrypt(""), PackageInfoUtil.getDeviceModel());
            bundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        JSONObject jSONObject = new JSONObject();
        // Added after the verified-package entries, so if keys collide, str2 and str3 win.
        bundle.putString(StringDecryptor.decrypt(""), str2);
        bundle.putString(StringDecryptor.decrypt(""), str3);
        for (String str4 : bundle.keySet()) {
            try {
                // Null values are swapped for a decoded placeholder, because JSONObject.put with a
                // null value removes the key instead of storing it.
                jSONObject.put(str4, bundle.get(str4) == null ? StringDecryptor.decrypt("") : bundle.get(str4));
            } catch (JSONException e) {
            }
        }
        try {
            // The JSON bytes are deflated and Base64-encoded with flag 2 (NO_WRAP), which gives a
            // single line with no newlines.
            event.setEV(Base64.encodeToString(DeflateCompressor.compress(jSONObject.toString().getBytes(StringDecryptor.decrypt(""))), 2));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return event;
    }

    /**
     * Registered in setup for three actions, but onReceive acts only on firstText and thirdText;
     * any other action does nothing.
     */
    public class EventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(ConfigStrings.firstText)) {
                // The async send needs consent, but the rescheduling below happens either way.
                if (AppInfo.isPrivacyGranted()) {
                    EventReporter.getService().sendAsync(StringDecryptor.decrypt(""));
                }
                StatsManager.this.scheduler.scheduleDispatch(StringDecryptor.decrypt(""), 500);
                StatsManager.this.sender.scheduleDispatch(StringDecryptor.decrypt(""), 500);
                StatsManager.this.prefs.scheduleReport(1);
                // Here resetIfStale runs after the scheduler and sender are already scheduled; the
                // connectivity branch calls it before any dispatch.
                StatsManager.this.scheduler.resetIfStale();
                StatsManager.this.store.scheduleDispatch(StringDecryptor.decrypt(""), 500);
                StatsManager.this.deviceInfo.scheduleDispatch(StringDecryptor.decrypt(""), 500);
                StatsManager.this.sessionInfo.scheduleDispatch(StringDecryptor.decrypt(""), 500);

                Bundle bundle = new Bundle();
                // Passes flag 128 to AppStartup through a fresh bundle, skipping the gate check
                // that handleBundle applies.
                bundle.putInt(StringDecryptor.decrypt(""), 128);
                StatsManager.this.bundleHandler.dispatchFlags(bundle);
                SampledReporter.report(context, StatsManager.this.config, StringDecryptor.decrypt(""));
                return;
            }
            // Acts only when an active network exists and reports itself available; a failed
            // lookup just returns.
            if (action.equals(ConfigStrings.thirdText)) {
                if (context == null) {
                    return;
                }
                ConnectivityManager connectivityManager;
                try {
                    connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""));
                    if (connectivityManager == null) {
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                NetworkInfo activeNetworkInfo = null;
                try {
                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                } catch (Exception e) {
                }
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    return;
                }
                // Report code 3 marks a connectivity-triggered report, in place of the 1 used for
                // firstText.
                StatsManager.this.prefs.scheduleReport(3);
                StatsManager.this.scheduler.resetIfStale();
                StatsManager.this.scheduler.scheduleDispatch(StringDecryptor.decrypt(""), 500);
                StatsManager.this.sender.scheduleDispatch(StringDecryptor.decrypt(""), 500);
                StatsManager.this.store.scheduleDispatch(StringDecryptor.decrypt(""), 500);
                StatsManager.this.deviceInfo.scheduleDispatch(StringDecryptor.decrypt(""), 500);
                StatsManager.this.sessionInfo.scheduleDispatch(StringDecryptor.decrypt(""), 500);
                SampledReporter.report(context, StatsManager.this.config, StringDecryptor.decrypt(""));
            }
        }
    }
}
