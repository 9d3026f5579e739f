/*
 * Routes the app's key-value reads and writes to the MMKV instance kept in KvHolder. The static
 * helpers are shortcuts into one shared Accessor. init opens the store once, and every other
 * method reads through it. A call made before the store is opened finds KvHolder.mmkv null. put
 * picks its typed writer from the value's runtime type.
 */
package app.kv.store;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import toolbox.KvHolder;

/**
 * The app's key-value store over MMKV (the instance in toolbox.KvHolder).
 */
public final class MmkvStore {
    /**
     * accessor and INSTANCE are the same object, reachable under either name.
     */
    public static final Accessor accessor = new Accessor();
    public static final Accessor INSTANCE = accessor;

    private MmkvStore() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return accessor.getBoolean(key, defaultValue);
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getBoolean(String key) {
        return accessor.getBoolean(key, false);
    }

    /**
     * An absent key reads as 0.
     */
    public static long getLong(String key) {
        return accessor.getLong(key);
    }

    public static void putLong(String key, long value) {
        accessor.putLong(key, value);
    }

    public static void put(String key, Object value) {
        accessor.put(key, value);
    }

    /**
     * An absent key reads as null.
     */
    public static String readString(String key) {
        return accessor.getString(key, null);
    }

    public static void writeString(String key, String value) {
        accessor.putString(key, value);
    }

    public static final class Accessor {

        private Accessor() {
        }

        /** Opens the store when the provider has not yet done it. */
        public void init(Application application) {
            // Opening only while the holder is empty keeps a second init from replacing an
            // instance that is already set; multi-process mode lets the app's other processes
            // share the store.
            if (KvHolder.mmkv == null) {
                MMKV.initialize(application);
                KvHolder.mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
            }
        }

        /**
         * The holder is read on every call, not cached, so the accessor uses whatever instance it
         * holds at that moment.
         */
        private MMKV kv() {
            return KvHolder.mmkv;
        }

        public boolean contains(String key) {
            return kv().containsKey(key);
        }

        /**
         * Boolean, Integer, Long and Float keep their type. Anything else, Double included, is
         * stored as its toString and must be read back with getString: put("k", 2.5d) stores
         * "2.5". A null value goes to putString as null.
         */
        public void put(String key, Object value) {
            if (value instanceof Boolean) {
                putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                putLong(key, (Long) value);
            } else if (value instanceof Float) {
                putFloat(key, (Float) value);
            } else {
                putString(key, value == null ? null : value.toString());
            }
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return kv().decodeBool(key, defaultValue);
        }

        public boolean getBooleanOrDefault(String key, boolean defaultValue) {
            return getBoolean(key, defaultValue);
        }

        public void putBoolean(String key, boolean value) {
            kv().encode(key, value);
        }

        public int getInt(String key, int defaultValue) {
            return getIntOrDefault(key, defaultValue);
        }

        public int getIntOrDefault(String key, int defaultValue) {
            return kv().decodeInt(key, defaultValue);
        }

        public void putInt(String key, int value) {
            kv().encode(key, value);
        }

        public long getLong(String key) {
            return getLong(key, 0L);
        }

        public long getLong(String key, long defaultValue) {
            return kv().decodeLong(key, defaultValue);
        }

        public void putLong(String key, long value) {
            kv().encode(key, value);
        }

        public float getFloat(String key) {
            return kv().decodeFloat(key, 0f);
        }

        public float getFloat(String key, float defaultValue) {
            return kv().decodeFloat(key, defaultValue);
        }

        public void putFloat(String key, float value) {
            kv().encode(key, value);
        }

        public String getString(String key, String defaultValue) {
            return getStringOrDefault(key, defaultValue);
        }

        public String getStringOrDefault(String key, String defaultValue) {
            return kv().decodeString(key, defaultValue);
        }

        public void putString(String key, String value) {
            kv().encode(key, value);
        }
    }
}
