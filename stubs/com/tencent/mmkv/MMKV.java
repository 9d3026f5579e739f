/*
 * Stand-in for MMKV (com.tencent:mmkv): the real one is served, but its native library does not
 * load under Robolectric. This is a plain key-value store with the members the app calls, kept
 * in app-private files: one Properties file per MMKV id under
 * context.getFilesDir()/mmkv/, every value stored with a type tag and written through on each
 * change. Process modes and crypt keys are accepted and ignored (one process, plain files).
 * As in the library, an empty or null key keeps nothing: setters return false, getters the
 * default, removing does nothing and containsKey is false.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Keeps each id's values as tagged text in one Properties file, loaded once per path and rewritten
 * whole by save on every change, where the library maps its file into memory and appends to it.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>(); // by file path

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    /** Sets the root directory to {@code <filesDir>/mmkv} and returns it. */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return withId(DEFAULT_ID);
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        // Ignores mode and cryptKey and returns the same plain default store; the library would
        // encrypt this store with the key and, in MULTI_PROCESS_MODE, share it between processes.
        return withId(DEFAULT_ID);
    }

    private static synchronized MMKV withId(String id) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        File file = new File(rootDir, id);
        MMKV kv = instances.get(file.getPath());
        if (kv == null) {
            kv = new MMKV(file);
            instances.put(file.getPath(), kv);
        }
        return kv;
    }

    // ---- encode ------------------------------------------------------------------------------

    public boolean encode(String key, boolean value) {
        return put(key, "Z:" + value);
    }

    public boolean encode(String key, int value) {
        return put(key, "I:" + value);
    }

    public boolean encode(String key, long value) {
        return put(key, "J:" + value);
    }

    public boolean encode(String key, float value) {
        return put(key, "F:" + value);
    }

    public boolean encode(String key, double value) {
        return put(key, "D:" + value);
    }

    public boolean encode(String key, String value) {
        return value == null ? removeKey(key) : put(key, "T:" + value);
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            return removeKey(key);
        }
        StringBuilder sb = new StringBuilder("S:");
        for (String item : value) {
            sb.append(base64(item.getBytes(StandardCharsets.UTF_8))).append(',');
        }
        return put(key, sb.toString());
    }

    public boolean encode(String key, byte[] value) {
        return value == null ? removeKey(key) : put(key, "B:" + base64(value));
    }

    // ---- decode ------------------------------------------------------------------------------

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = raw(key);
        if (v != null && v.startsWith("Z:")) {
            return Boolean.parseBoolean(v.substring(2));
        }
        Double n = number(v);
        return n == null ? defaultValue : n != 0;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        // Reads across numeric types: a float stored as 2.5 gives 2 (parseLong falls back to the
        // cast), and a boolean gives 1 or 0; the library keeps no type with a value, so it does
        // not convert such reads like this.
        Double n = number(raw(key));
        return n == null ? defaultValue : (int) parseLong(raw(key), n);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Double n = number(raw(key));
        return n == null ? defaultValue : parseLong(raw(key), n);
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Double n = number(raw(key));
        return n == null ? defaultValue : n.floatValue();
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        Double n = number(raw(key));
        return n == null ? defaultValue : n;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String v = raw(key);
        return v != null && v.startsWith("T:") ? v.substring(2) : defaultValue;
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String v = raw(key);
        if (v == null || !v.startsWith("S:")) {
            return defaultValue;
        }
        Set<String> result = new LinkedHashSet<>();
        for (String item : v.substring(2).split(",")) {
            if (!item.isEmpty()) {
                result.add(new String(Base64.decode(item, Base64.NO_WRAP), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    public byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String v = raw(key);
        return v != null && v.startsWith("B:") ? Base64.decode(v.substring(2), Base64.NO_WRAP) : defaultValue;
    }

    // ---- keys --------------------------------------------------------------------------------

    public synchronized boolean containsKey(String key) {
        return !isEmpty(key) && values.containsKey(key);
    }

    public void removeValueForKey(String key) {
        removeKey(key);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    // ---- storage -----------------------------------------------------------------------------

    private synchronized String raw(String key) {
        return isEmpty(key) ? null : values.getProperty(key);
    }

    private synchronized boolean put(String key, String tagged) {
        if (isEmpty(key)) {
            return false;
        }
        values.setProperty(key, tagged);
        return save();
    }

    private synchronized boolean removeKey(String key) {
        if (!isEmpty(key) && values.remove(key) != null) {
            save();
        }
        return !isEmpty(key);
    }

    private static boolean isEmpty(String key) {
        return key == null || key.isEmpty();
    }

    /** Writes all values to a temporary file and renames it over the store. */
    private boolean save() {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file) || (file.delete() && tmp.renameTo(file));
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The numeric value of a Z/I/J/F/D entry, or null for other types or a missing key. */
    private static Double number(String v) {
        if (v == null || v.length() < 2) {
            return null;
        }
        try {
            switch (v.charAt(0)) {
                case 'Z':
                    return Boolean.parseBoolean(v.substring(2)) ? 1d : 0d;
                case 'I':
                case 'J':
                case 'F':
                case 'D':
                    return Double.parseDouble(v.substring(2));
                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Integral entries parse exactly (a double loses precision past 2^53). */
    private static long parseLong(String v, double fallback) {
        if (v != null && (v.startsWith("I:") || v.startsWith("J:"))) {
            return Long.parseLong(v.substring(2));
        }
        return (long) fallback;
    }
}
