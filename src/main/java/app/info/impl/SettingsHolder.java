/*
 * Lazily creates one shared holder that reads an asset named by storageKey and keeps its parsed
 * count in value. If the asset buffer is null, value stays 0.
 */
package app.info.impl;

import app.carrier.NibbleDecoder;
import app.tables.CountRecord;

import app.res.assets.AssetLoader;

import android.content.Context;

import java.nio.ByteBuffer;

public class SettingsHolder {
    public static final String storageKey = NibbleDecoder.decodeToString(new byte[]{});
    public static volatile SettingsHolder instance;
    public int value = 0;

    public static SettingsHolder getInstance(Context context) {
        // Double-checked locking on the volatile field means the asset is read at most once.
        if (instance == null) {
            synchronized (SettingsHolder.class) {
                if (instance == null) {
                    instance = new SettingsHolder(context);
                }
            }
        }
        return instance;
    }

    public static int getValue(Context context) {
        return getInstance(context).value;
    }

    public SettingsHolder(Context context) {
        ByteBuffer settingsBytes = AssetLoader.readAssetBuffer(context, storageKey);
        if (settingsBytes != null) {
            value = CountRecord.parse(settingsBytes).getCount();
        }
    }
}
