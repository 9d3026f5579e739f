/*
 * Process-wide static hub for event reporting. The first init call wires config lookups, lifecycle
 * and record storage, then starts a background thread. With privacy consent, that thread builds a
 * CacheInfo on its own HandlerThread looper and registers receivers and a network watcher; in
 * every case it ends by setting the enabled flag. publishEvent and dispatchEvent drop events until
 * that flag is set; with consent, publishEvent hands events to the CacheInfo, and without consent
 * it sends them as package-scoped broadcasts. Tag listeners live in two maps keyed by tag, where
 * one extra key receives every tag. isAllowed admits names by a fixed set or a CRC32 rollout
 * bucket.
 */
package app.broadcast;

import app.bootstrap.StringDecryptor;

import kotlin.Triple;
import kotlin.TypeCastException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

import OU.CU.QQQDU_2;

import engine.AppReceiver;
import engine.CacheInfo;
import engine.CacheReceiver;
import engine.CrashReport2;
import engine.DefaultEventHandler;
import engine.EventLogger;
import engine.EventReporter;
import engine.LifecycleHelper;
import engine.PermissionChecker2;
import engine.RecordStore;
import engine.Snapshot;

import app.analytics.config.ConfigStore;
import device.identity.support.IdentityFacade;
import app.sdk.util.AppInfo;
import app.sdk.util.carrier.ByteDecoder;
import app.carrier.DeviceInfo;
import app.carrier.FileUtils;
import app.config.registry.ConfigRegistry;
import app.sdk.util.looper.LooperProvider;
import app.storage.assets.Registry;
import app.storage.prefs.PrefsStore;
import app.sync2.EventCallback;
import app.sync2.KeyKind;
import app.sync2.Loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import org.cc.component.CCService;

@SuppressLint({"StaticFieldLeak"})
public final class BroadcastHub {
    // Set once by init; the background thread reads its state to decide whether to fetch the
    // Android ID.
    public static EventCallback appDelegate;
    // Stays null unless privacy consent was granted when init ran; dispatchEvent and notifyTime
    // skip work while it is null.
    public static CacheInfo serviceManager;
    public static Loader.LifecycleListener stateListener;
    public static final BroadcastHub INSTANCE = new BroadcastHub();

    public static final HashMap<KeyKind, Triple<Integer, String, String>> providerMap = new HashMap<>();

    // Per-tag MapCallback sets read by notifyTagListenersWithData; every access synchronizes on
    // this map.
    public static final HashMap<String, HashSet<Loader.MapCallback>> stringListeners = new HashMap<>();

    // Per-tag MessageCallback sets filled by registerTagListener and read by notifyTagListeners,
    // guarded by locking this map.
    public static final HashMap<String, HashSet<Loader.MessageCallback>> topicReceivers = new HashMap<>();
    // Lets only the first init call run; later calls return at once, even with a different
    // delegate.
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    // Turned on as the last step of the init background thread; publishEvent, dispatchEvent,
    // sendRefresh and sendAction return early until then.
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    // Names that isAllowed admits without a rollout check; filled only in the static block below.
    public static final HashSet<String> allowedNames = new HashSet<>();
    // Filled by addLowerCaseNames and read only through the copy made by getNameSnapshot.
    public static final HashSet<String> lowerCaseNames;

    public static final String packageKey;

    public static final String channelKey;

    public static final HashSet<String> allowedTags;

    // The action NetworkChangeReceiver matches; it is registered when the default-network callback
    // cannot be used.
    public static final String networkAction;

    // Memo of isAllowed results, false included; entries are never removed.
    public static final HashMap<String, Boolean> resultCache;
    public static boolean verbose;
    public static boolean sampleEnabled;

    static {
        new HashSet<>();
        lowerCaseNames = new HashSet<>();
        QQQDU_2.OQOUQDD(new String[]{StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt("")});
        packageKey = ByteDecoder.decodeToString(new byte[]{});
        channelKey = ByteDecoder.decodeToString(new byte[]{});
        allowedTags = new HashSet<>();
        allowedNames.addAll(QQQDU_2.OQOUQDD(new String[]{StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")}));
        allowedNames.addAll(QQQDU_2.OQOUQDD(new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")}));
        allowedTags.addAll(QQQDU_2.OQOUQDD(new String[]{packageKey, StringDecryptor.decrypt(""), channelKey,
                StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}));
        String action = ByteDecoder.decodeToString(new byte[]{});
        // Fails at class load if decoding yields null, so networkAction is never null afterwards.
        if (action == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        networkAction = action;
        resultCache = new HashMap<>();
        verbose = true;
        sampleEnabled = true;
    }

    // Runs its synchronous setup on the caller's thread and defers the rest to a new thread, so
    // the enabled flag and serviceManager become visible only later; events published before then
    // are dropped.
    public static void init(EventCallback delegate) {
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        appDelegate = delegate;
        // Consent is read once and captured by the thread; when it is false, a service is started
        // with an empty intent and the thread skips the whole CacheInfo and receiver branch.
        final boolean isPrivacyGranted = AppInfo.isPrivacyGranted();
        if (!isPrivacyGranted) {
            CCService.ServiceStarter serviceStarter = CCService.starter;
            CCService.ServiceStarter.startTargetService(new Intent());
        }
        FileUtils.setCallback(DefaultListener.INSTANCE);
        Registry.register(CacheDirProvider.INSTANCE);
        // Routes config-registry lookups and listener registrations through Loader.MapCallback.
        ConfigRegistry.InOrder(new ConfigRegistry.PropertyResolver() {
            @Override
            public final String resolveString(String key, String defaultValue) {
                return Loader.MapCallback.getString(key, defaultValue);
            }

            @Override
            public final String resolveStringWithDefault(String key, String defaultValue, String fallback) {
                return Loader.MapCallback.getStringWithDefault(key, defaultValue, fallback);
            }

            @Override
            public final void registerListener(AppInfo.Listener2 listener2, String... keys) {
                // Wraps the listener so its messages can flow through the Loader.MessageCallback
                // interface.
                Loader.MapCallback.dispatch(new CallbackAdapter(listener2), Arrays.copyOf(keys, keys.length));
            }
        });
        LifecycleHelper lifecycleHelper = LifecycleHelper.INSTANCE;
        LifecycleHelper.setup(AppInfo.getApplication());
        RecordStore recordStore = RecordStore.INSTANCE;
        RecordStore.start();
        ShadowThread shadowThread = new ShadowThread(new Runnable() {
            @Override
            public final void run() {
                final Context context = AppInfo.getContext();
                PrefsStore.attach(context);
                BroadcastHub broadcastHub = BroadcastHub.INSTANCE;
                EventCallback appDelegate2 = BroadcastHub.getAppDelegate();
                // Android ID is read only when a delegate exists and reports READY; a null
                // delegate skips it.
                if ((appDelegate2 != null ? appDelegate2.getState() : null) == EventCallback.State.READY) {
                    DeviceInfo.getAndroidId(AppInfo.getContext());
                }
                if (isPrivacyGranted) {
                    BroadcastHub broadcastHub2 = BroadcastHub.INSTANCE;
                    CacheInfo.Config defaultConfig = CacheInfo.DEFAULT;
                    String threadName = StringDecryptor.decrypt("");
                    String threadPrefix = StringDecryptor.decrypt("");
                    ShadowHandlerThread shadowHandlerThread = new ShadowHandlerThread(threadName, threadPrefix);
                    ShadowThread.setThreadName(shadowHandlerThread, StringDecryptor.decrypt(""));
                    // The thread must be started before getLooper, which waits for the looper to
                    // be prepared; otherwise CacheInfo would receive no looper.
                    shadowHandlerThread.start();
                    Looper looper = shadowHandlerThread.getLooper();
                    BroadcastHub.setServiceManager(new CacheInfo(looper, context, (byte) 0));
                    EventReporter eventReporter = EventReporter.INSTANCE;
                    String source = StringDecryptor.decrypt("");
                    Bundle bundle = new Bundle();
                    String eventKey = StringDecryptor.decrypt("");
                    String eventValue = StringDecryptor.decrypt("");
                    bundle.putString(eventKey, eventValue);
                    // The source entry is added only when non-empty, so the event bundle never
                    // carries a blank source.
                    if (!TextUtils.isEmpty(source)) {
                        bundle.putString(StringDecryptor.decrypt(""), source);
                    }
                    EventReporter.report(bundle, true);
                    BroadcastHub broadcastHub3 = BroadcastHub.INSTANCE;
                    BroadcastHub.addLowerCaseNames(BroadcastHub.getPackageKey(), StringDecryptor.decrypt(""), BroadcastHub.getChannelKey(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    AppInfo.setEventHandler(new DefaultEventHandler());
                    // The status events are sent only while the app is active.
                    if (AppInfo.isActive()) {
                        BroadcastHub broadcastHub4 = BroadcastHub.INSTANCE;
                        BroadcastHub.reportStatus();
                    }
                    BroadcastHub broadcastHub5 = BroadcastHub.INSTANCE;
                    BroadcastHub.registerNetworkCallback();
                    String firstAction = StringDecryptor.decrypt("");
                    IntentFilter intentFilter = new IntentFilter(firstAction);
                    intentFilter.addAction(StringDecryptor.decrypt(""));
                    intentFilter.addAction(StringDecryptor.decrypt(""));
                    intentFilter.addAction(StringDecryptor.decrypt(""));
                    intentFilter.addAction(StringDecryptor.decrypt(""));
                    intentFilter.addAction(ConfigStore.storeName);
                    intentFilter.addAction(IdentityFacade.TAG);
                    // A failure to register the receiver is swallowed so the rest of the thread,
                    // including enabling the hub, still runs.
                    try {
                        BroadcastHub broadcastHub6 = BroadcastHub.INSTANCE;
                        CacheInfo serviceManager2 = BroadcastHub.getServiceManager();
                        // serviceManager was assigned a few lines earlier on this same thread, so
                        // this guard only trips if another thread cleared it.
                        if (serviceManager2 == null) {
                            Intrinsics.throwNpe();
                        }
                        context.registerReceiver(new CacheReceiver(serviceManager2), intentFilter);
                    } catch (Exception e) {
                    }
                }
                final String appAction = StringDecryptor.decrypt("");
                IntentFilter intentFilter2 = new IntentFilter(appAction);
                intentFilter2.addAction(StringDecryptor.decrypt(""));
                intentFilter2.addAction(StringDecryptor.decrypt(""));
                try {
                    AppReceiver appReceiver = new AppReceiver();
                    Looper looper2 = LooperProvider.get().getLooper();
                    // Callbacks for these actions run on the LooperProvider looper through a
                    // Handler, not on the main thread.
                    context.registerReceiver(appReceiver, intentFilter2, null, new Handler(looper2));
                } catch (Exception e2) {
                }
                CrashReport2 crashReport2 = CrashReport2.INSTANCE;
                // CrashReport2 backs getInt, getLong and the string lookups, so it is initialised
                // before the hub reports itself enabled.
                CrashReport2.init();
                BroadcastHub broadcastHub7 = BroadcastHub.INSTANCE;
                // Setting the flag last means publishing starts only after receivers and CacheInfo
                // exist, when consent was given.
                BroadcastHub.getEnabledFlag().set(true);
            }
        }, StringDecryptor.decrypt(""));
        ShadowThread.setThreadName(shadowThread, StringDecryptor.decrypt(""));
        shadowThread.start();
        PermissionChecker2 permissionChecker2 = PermissionChecker2.INSTANCE;
        // Runs on the caller's thread right away, possibly before the background work above has
        // finished.
        PermissionChecker2.check();
    }

    public static HashMap<KeyKind, Triple<Integer, String, String>> getProviderMap() {
        return providerMap;
    }

    public static EventCallback getAppDelegate() {
        return appDelegate;
    }

    public static final CacheInfo getServiceManager() {
        return serviceManager;
    }

    public static final void setServiceManager(CacheInfo cacheInfo) {
        serviceManager = cacheInfo;
    }

    public static final String getPackageKey() {
        return packageKey;
    }

    public static final String getChannelKey() {
        return channelKey;
    }

    public static final AtomicBoolean getEnabledFlag() {
        return enabled;
    }

    public static String getNetworkAction() {
        return networkAction;
    }

    // True when 1 to 15000 ms have passed since AppInfo.getBuildTime; for example, 3000 ms gives
    // true, and 0 or a negative gap (clock behind) gives false.
    public static boolean isRecentlyActive() {
        long currentTimeMillis = System.currentTimeMillis() - AppInfo.getBuildTime();
        return 1L <= currentTimeMillis && 15000L >= currentTimeMillis;
    }

    // Returns the cached answer if present; otherwise it checks allowedNames, then the rollout
    // bucket, and caches the result under the allowedNames lock.
    public static boolean isAllowed(String value) {
        if (resultCache.containsKey(value)) {
            Boolean bool = resultCache.get(value);
            if (bool == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return bool;
        }
        boolean allowed;
        synchronized (allowedNames) {
            if (allowedNames.contains(value)) {
                allowed = true;
            } else {
                allowed = isInRollout(value);
            }
            resultCache.put(value, allowed);
        }
        return allowed;
    }

    // Without a serviceManager, it either builds a fresh instance through a public (Context)
    // constructor, which is not added to any list, or returns null. With one, it searches the
    // services list for an exact class match, so subclasses do not match, and returns null if none
    // is found.
    public final LoaderBase getService(Class<? extends LoaderBase> cls, boolean createIfMissing) {
        try {
            CacheInfo cacheInfo = serviceManager;
            if (cacheInfo == null) {
                if (createIfMissing) {
                    Object newInstance = cls.getConstructor(Context.class).newInstance(AppInfo.getContext());
                    if (newInstance == null) {
                        throw new TypeCastException(StringDecryptor.decrypt(""));
                    }
                    return (LoaderBase) newInstance;
                }
                return null;
            }
            if (cacheInfo == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            LoaderBase loaderBase;
            Iterator<LoaderBase> it = cacheInfo.services.iterator();
            while (true) {
                if (it.hasNext()) {
                    loaderBase = it.next();
                    if (Intrinsics.areEqual(loaderBase.getClass(), cls)) {
                        break;
                    }
                } else {
                    loaderBase = null;
                    break;
                }
            }
            return loaderBase;
        } catch (Throwable thrown) {
            // Reflection's checked exceptions are rethrown unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static boolean isFeatureOn() {
        // The config value defaults to 1, so rollout filtering is on unless the config sets
        // another number.
        return getInt(StringDecryptor.decrypt(""), 1) == 1;
    }

    // When the feature is off, every name passes. Otherwise the app key and the name are each
    // mapped to a bucket 0 to 9 by (CRC32 % 100) / 10; for example, a CRC of 1234567 gives 67,
    // which gives bucket 6. The name passes only when both buckets match, and a null key or name
    // throws.
    public static boolean isInRollout(String str) {
        if (!isFeatureOn()) {
            return true;
        }
        String appKey = AppInfo.getAppKey();
        CRC32 crc32 = new CRC32();
        Charset charset = Charsets.UTF_8;
        if (appKey != null) {
            crc32.update(appKey.getBytes(charset));
            int value = (int) (crc32.getValue() % 100L) / 10;
            crc32.reset();
            Charset charset2 = Charsets.UTF_8;
            if (str != null) {
                crc32.update(str.getBytes(charset2));
                return value == (int) (crc32.getValue() % 100L) / 10;
            }
            throw new TypeCastException(StringDecryptor.decrypt(""));
        }
        throw new TypeCastException(StringDecryptor.decrypt(""));
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static boolean isSampleEnabled() {
        return sampleEnabled;
    }

    // This lookup and the three below delegate to CrashReport2's config store, which init sets up
    // on the background thread.
    public static int getInt(String key, int defaultValue) {
        CrashReport2 crashReport2 = CrashReport2.INSTANCE;
        return CrashReport2.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        CrashReport2 crashReport2 = CrashReport2.INSTANCE;
        return CrashReport2.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        CrashReport2 crashReport2 = CrashReport2.INSTANCE;
        return CrashReport2.getString(key, defaultValue);
    }

    public static String getStringWithDefault(String key, String defaultValue, String fallback) {
        CrashReport2 crashReport2 = CrashReport2.INSTANCE;
        return CrashReport2.getStringWithDefault(key, defaultValue, fallback);
    }

    // Sends two events under the same numeric id: the first carries fixed fields plus a debug or
    // release marker, the second carries the cached config version.
    public static final void reportStatus() {
        Bundle bundle = new Bundle();
        String firstKey = StringDecryptor.decrypt("");
        String firstValue = StringDecryptor.decrypt("");
        bundle.putString(firstKey, firstValue);
        String secondKey = StringDecryptor.decrypt("");
        String secondValue = StringDecryptor.decrypt("");
        bundle.putString(secondKey, secondValue);
        String modeKey = StringDecryptor.decrypt("");
        boolean isDebug = AppInfo.isDebug();
        bundle.putString(modeKey, StringDecryptor.decrypt(isDebug ? "" : ""));
        AppInfo.reportEvent(StringDecryptor.decrypt(""), 84066677, bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        bundle2.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        bundle2.putString(StringDecryptor.decrypt(""), String.valueOf(ConfigStore.getCachedVersion()));
        AppInfo.reportEvent(StringDecryptor.decrypt(""), 84066677, bundle2);
    }

    public static HashSet<String> getNameSnapshot() {
        HashSet<String> hashSet;
        synchronized (lowerCaseNames) {
            // The copy is made under the lock, so callers can iterate it while other threads keep
            // adding names.
            hashSet = new HashSet<>(lowerCaseNames);
        }
        return hashSet;
    }

    public static HashSet<String> getAllowedTags() {
        return allowedTags;
    }

    public static void setStateListener(Loader.LifecycleListener listener) {
        stateListener = listener;
    }

    // In debug builds the listener gets onStart, otherwise onStop; with no listener set it does
    // nothing.
    public static void notifyStateChanged() {
        if (AppInfo.isDebug()) {
            Loader.LifecycleListener lifecycleListener = stateListener;
            if (lifecycleListener != null) {
                lifecycleListener.onStart();
            }
            return;
        }
        Loader.LifecycleListener lifecycleListener2 = stateListener;
        if (lifecycleListener2 != null) {
            lifecycleListener2.onStop();
        }
    }

    public static void registerTagListener(Loader.MessageCallback receiver, String[] keys) {
        String[] strArr = Arrays.copyOf(keys, keys.length);
        // An empty key list registers the receiver under a single default key.
        if (strArr.length == 0) {
            strArr = new String[]{StringDecryptor.decrypt("")};
        }
        synchronized (topicReceivers) {
            for (String str : strArr) {
                // Null and empty keys are skipped; the HashSet makes a repeat registration of the
                // same receiver under a key a no-op.
                if (str != null && !TextUtils.isEmpty(str)) {
                    HashMap<String, HashSet<Loader.MessageCallback>> hashMap = topicReceivers;
                    HashSet<Loader.MessageCallback> hashSet = hashMap.get(str);
                    if (hashSet == null) {
                        hashSet = new HashSet<>();
                        hashMap.put(str, hashSet);
                    }
                    hashSet.add(receiver);
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    // Passes the event to CacheInfo with false as the second argument; it is dropped when the hub
    // is not enabled or no CacheInfo exists.
    public static void dispatchEvent(EventLogger bean) {
        if (!enabled.get()) {
            return;
        }
        CacheInfo cacheInfo = serviceManager;
        if (cacheInfo != null) {
            cacheInfo.publish(bean, false);
        }
    }

    // Exact-tag listeners are called first, then the listeners under the every-tag key. Each set
    // is copied under the lock and invoked outside it, so callbacks may register listeners without
    // concurrent modification. A receiver under both keys hears the tag twice.
    public static void notifyTagListeners(String tag) {
        Ref.ObjectRef<HashSet<Loader.MessageCallback>> snapshotRef = new Ref.ObjectRef<>();
        HashSet<Loader.MessageCallback> snapshot;
        synchronized (topicReceivers) {
            HashSet<Loader.MessageCallback> registered = topicReceivers.get(tag);
            if (registered == null) {
                registered = new HashSet<>();
            }
            snapshot = new HashSet<>(registered);
            snapshotRef.element = snapshot;
            Unit unit = Unit.INSTANCE;
        }
        for (Loader.MessageCallback callback : snapshot) {
            callback.onMessage(tag);
        }
        Ref.ObjectRef<HashSet<Loader.MessageCallback>> wildcardRef = new Ref.ObjectRef<>();
        HashSet<Loader.MessageCallback> wildcardSnapshot;
        synchronized (topicReceivers) {
            HashSet<Loader.MessageCallback> registered = topicReceivers.get(StringDecryptor.decrypt(""));
            if (registered == null) {
                registered = new HashSet<>();
            }
            wildcardSnapshot = new HashSet<>(registered);
            wildcardRef.element = wildcardSnapshot;
            Unit unit = Unit.INSTANCE;
        }
        for (Loader.MessageCallback callback : wildcardSnapshot) {
            callback.onMessage(tag);
        }
    }

    // Without consent, the names are handed to a service in an intent and nothing is stored here.
    // With consent, each name is lowercased with Locale.US so the result does not depend on the
    // device locale. A null element throws after the earlier elements are already added.
    public static void addLowerCaseNames(String... value) {
        if (!AppInfo.isPrivacyGranted()) {
            CCService.ServiceStarter serviceStarter = CCService.starter;
            Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.putExtra(StringDecryptor.decrypt(""), value);
            CCService.ServiceStarter.startTargetService(intent);
            return;
        }
        synchronized (lowerCaseNames) {
            HashSet<String> hashSet = lowerCaseNames;
            for (String str : value) {
                if (str != null) {
                    hashSet.add(str.toLowerCase(Locale.US));
                } else {
                    throw new TypeCastException(StringDecryptor.decrypt(""));
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    // Same two-pass snapshot delivery as notifyTagListeners, but for map listeners, which receive
    // the tag and its data.
    public static void notifyTagListenersWithData(String tag, Map<String, String> data) {
        Ref.ObjectRef<HashSet<Loader.MapCallback>> snapshotRef = new Ref.ObjectRef<>();
        HashSet<Loader.MapCallback> snapshot;
        synchronized (stringListeners) {
            HashSet<Loader.MapCallback> registered = stringListeners.get(tag);
            if (registered == null) {
                registered = new HashSet<>();
            }
            snapshot = new HashSet<>(registered);
            snapshotRef.element = snapshot;
            Unit unit = Unit.INSTANCE;
        }
        for (Loader.MapCallback callback : snapshot) {
            callback.onEvent(tag, data);
        }
        Ref.ObjectRef<HashSet<Loader.MapCallback>> wildcardRef = new Ref.ObjectRef<>();
        HashSet<Loader.MapCallback> wildcardSnapshot;
        synchronized (stringListeners) {
            HashSet<Loader.MapCallback> registered = stringListeners.get(StringDecryptor.decrypt(""));
            if (registered == null) {
                registered = new HashSet<>();
            }
            wildcardSnapshot = new HashSet<>(registered);
            wildcardRef.element = wildcardSnapshot;
            Unit unit = Unit.INSTANCE;
        }
        for (Loader.MapCallback callback : wildcardSnapshot) {
            callback.onEvent(tag, data);
        }
    }

    public static void publishEvent(EventLogger bean) {
        if (!enabled.get()) {
            return;
        }
        // With consent, the event goes straight to CacheInfo; this throws if consent was granted
        // after init, because no CacheInfo was created then.
        if (AppInfo.isPrivacyGranted()) {
            CacheInfo cacheInfo = serviceManager;
            if (cacheInfo == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            CacheInfo.publishDefault(cacheInfo, bean);
            return;
        }
        // Without consent, the event travels as a broadcast limited to this app's package, and
        // send failures are ignored.
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.putExtra(StringDecryptor.decrypt(""), bean);
        Context context = AppInfo.getContext();
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    public static final void registerNetworkCallback() {
        Context context = AppInfo.getContext();
        // Falls back to the broadcast receiver below API 26 or when the permission check does not
        // return 0 (granted).
        if (Build.VERSION.SDK_INT < 26 || ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) != 0) {
            IntentFilter intentFilter = new IntentFilter(networkAction);
            context.registerReceiver(new NetworkChangeReceiver(), intentFilter);
            return;
        }
        Object systemService = context.getSystemService(StringDecryptor.decrypt(""));
        if (systemService == null) {
            throw new TypeCastException(StringDecryptor.decrypt(""));
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        try {
            connectivityManager.registerDefaultNetworkCallback(new NetworkChangeCallback());
        } catch (SecurityException e) {
        }
    }

    // Sends the text in a broadcast to this app's package only; any send failure is swallowed. The
    // other send methods follow the same pattern.
    public static void sendMessage(String text) {
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        Context context = AppInfo.getContext();
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecryptor.decrypt(""), text);
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    public static void sendCounts(HashMap<String, Integer> hashMap) {
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        Context context = AppInfo.getContext();
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecryptor.decrypt(""), hashMap);
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    public static void sendStats(HashMap<String, Integer> hashMap) {
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        Context context = AppInfo.getContext();
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecryptor.decrypt(""), hashMap);
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    // The tag set is converted to a String[] because intent extras need an array type; the
    // snapshot map and timestamp go alongside it.
    public static void sendSnapshot(Context context, Set<String> tags, long ts, HashMap<String, ArrayList<Snapshot.Item>> list) {
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.setPackage(context.getPackageName());
        String tagsKey = StringDecryptor.decrypt("");
        Object[] array = tags.toArray(new String[0]);
        if (array != null) {
            intent.putExtra(tagsKey, (String[]) array);
            intent.putExtra(StringDecryptor.decrypt(""), list);
            intent.putExtra(StringDecryptor.decrypt(""), ts);
            try {
                context.sendBroadcast(intent);
                return;
            } catch (Throwable th) {
                return;
            }
        }
        throw new TypeCastException(StringDecryptor.decrypt(""));
    }

    // Like sendAction, this method sends nothing until the hub is enabled; the other send methods
    // have no such gate.
    public static void sendRefresh(Context context) {
        if (!enabled.get()) {
            return;
        }
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    public static void sendAction(Context context, String action) {
        if (!enabled.get()) {
            return;
        }
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.putExtra(StringDecryptor.decrypt(""), action);
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    public static void sendTimestamp(Context context, long ts) {
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecryptor.decrypt(""), ts);
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    // Forwards the time to CacheInfo if one exists; otherwise it is ignored.
    public static void notifyTime(long time) {
        CacheInfo cacheInfo = serviceManager;
        if (cacheInfo != null) {
            cacheInfo.record(time);
        }
    }
}
