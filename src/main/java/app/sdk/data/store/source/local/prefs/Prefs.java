/*
 * Keeps one Prefs per name, each backed by a file "prefs_<name>" that holds one serialized
 * HashMap. The map is loaded lazily on the first read or write, and each put rewrites the whole
 * file. Methods of one instance are synchronized on it, and forName on the class.
 */
package app.sdk.data.store.source.local.prefs;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * A named store of serializable values, kept in a file of the app's files directory.
 */
public final class Prefs {

    /**
     * Keyed by name only, so the context of the first call for a name decides which directory the
     * file sits in.
     */
    private static final HashMap<String, Prefs> stores = new HashMap<>();

    private final File file;
    private HashMap<String, Serializable> values;

    private Prefs(File file) {
        this.file = file;
    }

    public static synchronized Prefs forName(Context context, String name) {
        Prefs prefs = stores.get(name);
        if (prefs == null) {
            prefs = new Prefs(new File(context.getFilesDir(), "prefs_" + name));
            stores.put(name, prefs);
        }
        return prefs;
    }

    public synchronized Object getValue(String key) {
        return values().get(key);
    }

    public synchronized void put(String key, Serializable value) {
        values().put(key, value);
        // A failed write throws IllegalStateException, yet the new value stays in the in-memory
        // map.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Serializable> values() {
        if (values == null) {
            values = new HashMap<>();
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    values = (HashMap<String, Serializable>) in.readObject();
                } catch (Exception e) {
                    values = new HashMap<>();
                }
            }
        }
        return values;
    }
}
