package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.util.AppInfo;

/**
 * The station screens' small key-value store (the last station list shown, the weekly clean-up
 * flag), kept in the app's private preferences.
 */
public final class IdStore {
    public static final IdStore instance = new IdStore();

    private IdStore() {
    }

    private SharedPreferences prefs() {
        return AppInfo.getContext().getSharedPreferences("id_store", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }


    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean fallback) {
        return prefs().getBoolean(key, fallback);
    }
}
