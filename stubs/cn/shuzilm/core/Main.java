/*
 * Stand-in for the shuzilm device-id SDK (cn.shuzilm.core.Main, not served by a registry), which asks its
 * service for a device id. The service cannot be reached here: config and data go nowhere, and every query
 * finds no id (null; the listener is not called), as without the service.
 * Own code; only the members the app calls (brirelor.BrireLorUtils, InitThread).
 */
package cn.shuzilm.core;

import android.content.Context;

import java.util.Map;

public final class Main {
    private static volatile boolean initialized;

    private Main() {
    }

    public static void init(Context context, String key) {
        initialized = true;
    }

    public static void setConfig(String name, String value) {
    }

    /** 0 once the SDK is started, -1 before. */
    public static int setData(String name, String value) {
        return initialized ? 0 : -1;
    }

    public static String getQueryID(Context context, String store, String companyId) {
        return null;
    }

    public static Map getQueryID(Context context, String store, String companyId, int counts, Listener listener) {
        return null;
    }

    public static Map onEvent(Context context, String category, String action, String label, int counts, Listener listener) {
        return null;
    }
}
