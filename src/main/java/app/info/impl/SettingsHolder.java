package app.info.impl;

import app.carrier.ByteDecoder;
import app.tables.CountRecord;

import app.assets.AssetLoader;

import android.content.Context;

import java.nio.ByteBuffer;

public class SettingsHolder {
    public static final String storageKey = ByteDecoder.decodeToString(new byte[]{});
    public static SettingsHolder instance;
    public int value = 0;

    public static SettingsHolder getInstance(Context context) {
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
        ByteBuffer settingsBytes = AssetLoader.Reader.read(context, storageKey);
        if (settingsBytes != null) {
            value = CountRecord.parse(settingsBytes).getCount();
        }
    }
}
