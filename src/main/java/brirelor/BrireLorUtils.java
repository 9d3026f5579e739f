/*
 * Gates every call into the core SDK's Main class behind the atomic flags enabled, sdkStarted and
 * sdkReady, and for events also storeConfigured. initSafely starts a one-time InitThread from the
 * main thread, posting itself there if it is called from another thread. That thread sets sdkReady
 * after Main.init, and only after that do setData, queryData and getQueryId reach the SDK. While a
 * gate is closed these methods return -1 or null without calling it. A fetched query ID is cached
 * in queryId.
 */
package brirelor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import cn.shuzilm.core.Main;

import com.didiglobal.booster.instrument.ShadowThread;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BrireLorUtils {
    /**
     * Set to true by InitThread only after Main.init returns.
     */
    public static AtomicBoolean sdkReady = new AtomicBoolean(false);

    public static AtomicBoolean getSdkReady() {
        return sdkReady;
    }

    /**
     * Claimed by the first initSafely call and never reset, so later calls do nothing even if that
     * start failed.
     */
    public static AtomicBoolean sdkStarted = new AtomicBoolean(false);
    public static AtomicBoolean storeConfigured = new AtomicBoolean(false);
    /**
     * While false, every entry point returns early without touching the SDK.
     */
    public static AtomicBoolean enabled = new AtomicBoolean(true);

    /**
     * Filled by the InitThread callback or by getQueryId; once it is non-empty, getQueryId returns
     * it without asking the SDK again.
     */
    public static String queryId;

    public static String setQueryId(String id) {
        return queryId = id;
    }

    @MainThread
    public static void verifyClasses() {
        // Throws on a thread without a Looper, before any class loading below.
        if (Looper.myLooper() == null) {
            throw new RuntimeException();
        }
        // Class.forName loads and initializes both SDK classes on the calling thread; a missing
        // class or a failing static initializer is ignored.
        try {
            Class.forName("cn.shuzilm.core.Main");
            Class.forName("cn.shuzilm.core.DUHelper");
        } catch (Throwable t) {
            // Ignore
        }
    }

    public static void preload() {
        verifyClasses();
    }

    /**
     * Runs SDK setup off the calling thread; ShadowThread sets the thread's name again before
     * start.
     */
    public static void startThread(Context context, String id, String store) {
        Thread thread = new InitThread("SMI", context, store, id);
        ShadowThread.setThreadName(thread, "\u200borg.brirelor.ShuMUtils");
        thread.start();
    }

    public static void initSafely(Context context, String id, String store) {
        if (!enabled.get()) {
            return;
        }

        // getAndSet checks and claims in one atomic step, so concurrent callers start at most one
        // thread.
        if (sdkStarted.getAndSet(true)) {
            return;
        }

        Looper mainLooper = Looper.getMainLooper();
        // On the main thread the classes load directly. From any other thread the same steps are
        // posted to the front of the main queue, so they run next there. Either way, context, id
        // and store reach InitThread unchanged.
        if (mainLooper == Looper.myLooper()) {
            verifyClasses();
            startThread(context, id, store);
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    preload();
                    init(context, id, store);
                }
            });
        }
    }

    public static void init(Context context, String id, String store) {
        startThread(context, id, store);
    }

    /**
     * Needs only sdkStarted, not sdkReady. It sets storeConfigured, which onEvent requires.
     */
    public static void setStoreConfig(Context context, String store) {
        if (!enabled.get()) {
            return;
        }
        if (!sdkStarted.get()) {
            return;
        }

        Main.setConfig("store", store);
        storeConfigured.set(true);
    }

    /**
     * Returns -1 while any gate is closed, otherwise the result of Main.setData.
     */
    public static int setData(String name, String value) {
        if (!enabled.get()) {
            return -1;
        }
        if (!sdkStarted.get()) {
            return -1;
        }
        if (!sdkReady.get()) {
            return -1;
        }
        return Main.setData(name, value);
    }

    /**
     * Returns null while any gate is closed; otherwise it hands counts and callback to
     * Main.getQueryID and returns its map.
     */
    public static Map queryData(Context context, String store, String companyId, int counts, BrireLorListener callback) {
        if (!enabled.get()) {
            return null;
        }
        if (!sdkStarted.get()) {
            return null;
        }
        if (!sdkReady.get()) {
            return null;
        }

        return Main.getQueryID(context, store, companyId, counts, callback);
    }

    public static String getQueryId(Context context, String store, String companyId) {
        if (!enabled.get()) {
            return null;
        }
        if (!sdkStarted.get()) {
            return null;
        }
        if (!sdkReady.get()) {
            return null;
        }
        // A null or empty cache triggers a synchronous lookup whose result is stored even if
        // empty, so an empty answer is looked up again on the next call.
        if (TextUtils.isEmpty(queryId)) {
            queryId = Main.getQueryID(context, store, companyId);
        }
        return queryId;
    }

    /**
     * Checks sdkReady and storeConfigured rather than sdkStarted, and always passes a count of 1.
     */
    public static Map onEvent(Context context, String category, String action, String label, BrireLorListener listener) {
        if (!enabled.get()) {
            return null;
        }
        if (!sdkReady.get() || !storeConfigured.get()) {
            return null;
        }
        return Main.onEvent(context, category, action, label, 1, listener);
    }
}
