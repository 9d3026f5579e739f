/*
 * Lists one entry per app-specific external files directory the system reports, each cut to its
 * volume root. The first position counts as primary and later ones as secondary. When none is
 * available, the shared external storage directory stands in as primary.
 */
package app.carrier;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's storage volumes the app can write to: the primary one and any removable ones. */
public final class CarrierInfo {

    private CarrierInfo() {
    }

    public static List<Entry> getEntries(Context context) {
        List<Entry> entries = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 0; dirs != null && i < dirs.length; i++) {
            // Null entries, for volumes not currently available, are skipped. The type still
            // follows the position, so a null first entry leaves the list with no primary.
            if (dirs[i] != null) {
                entries.add(new Entry(i == 0 ? Entry.Type.PRIMARY : Entry.Type.SECONDARY, volumeRoot(dirs[i])));
            }
        }
        if (entries.isEmpty()) {
            entries.add(new Entry(Entry.Type.PRIMARY, Environment.getExternalStorageDirectory().getAbsolutePath()));
        }
        return entries;
    }

    /** The volume's root: the path before its Android/data folder. */
    private static String volumeRoot(File appDir) {
        String path = appDir.getAbsolutePath();
        int data = path.indexOf("/Android/data/");
        // E.g. /storage/emulated/0/Android/data/x/files gives /storage/emulated/0; a path without
        // that folder is kept whole.
        return data > 0 ? path.substring(0, data) : path;
    }

    public static final class Entry {
        public enum Type {
            PRIMARY, SECONDARY
        }

        public final Type type;
        public final String value;

        public Entry(Type type, String value) {
            this.type = type;
            this.value = value;
        }
    }
}
