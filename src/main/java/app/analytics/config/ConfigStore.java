package app.analytics.config;

import app.kv.store.MmkvStore;

/**
 * The analytics configuration the app keeps in its key-value store.
 */
public final class ConfigStore {
    private ConfigStore() {
    }

    /** The version of the remote analytics config last fetched (0 before any). */
    public static int getCachedVersion() {
        return MmkvStore.accessor.getInt("analytics_config_version", 0);
    }

    public static String readPref(String key, String defaultValue) {
        return MmkvStore.accessor.getString(key, defaultValue);
    }
}
