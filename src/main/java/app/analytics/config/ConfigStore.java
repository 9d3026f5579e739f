package app.analytics.config;

import app.kv.store.MmkvStore;

/**
 * The analytics configuration the app keeps in its key-value store.
 */
public final class ConfigStore {
    private ConfigStore() {
    }

    public static String readPref(String key, String defaultValue) {
        return MmkvStore.accessor.getString(key, defaultValue);
    }
}
