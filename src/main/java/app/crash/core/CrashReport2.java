package app.crash.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.cache.backup.CacheBackup;
import app.crash.ReportAttachments;

/**
 * One crash being reported, as the collectors (CrashHandler) fill it: its fields and texts go to the
 * report's memory store, its files to the report's folder (CacheBackup). Saved for the next start.
 */
public final class CrashReport2 {

    /** What a collector marks an attachment as. */
    public enum Kind {
        HEAP_DUMPED, FILE_ATTACHED
    }

    public final CacheBackup attachments;
    public final ReportData data;
    private final Files files = new Files();

    public CrashReport2(CacheBackup attachments) {
        this.attachments = attachments;
        this.data = new ReportData(attachments.getMemoryStorage());
    }

    /** A new report with its own folder under the app's cache, saved to its own file, for the throwable. */
    public static CrashReport2 create(Context context, Throwable throwable) {
        File root = CrashBridge.reportsDir(context);
        String name = String.valueOf(System.currentTimeMillis());
        return new CrashReport2(new CacheBackup(new File(root, name), new File(root, name + ".report"), throwable));
    }

    /** The report's fields. */
    public ReportData getData() {
        return data;
    }

    /** Fields and outputs beyond the standard ones. */
    public ReportData getExtras() {
        return data;
    }

    /** Texts and values about the device at the time of the crash. */
    public ReportData info() {
        return data;
    }

    public Files files() {
        return files;
    }

    /**
     * Marks the attachments whose names start with the prefix: a heap dump is sent once per crash
     * stack, an attached file once per content.
     */
    public void mark(String prefix, Kind kind) {
        attachments.setStrategy(prefix, kind == Kind.HEAP_DUMPED
                ? ReportAttachments.CacheTag.BY_STACK : ReportAttachments.CacheTag.BY_CONTENT);
    }

    public final class Files {
        /** A file in the report's folder, for a collector to write. */
        public File createFile(String name) {
            return attachments.getFileStorage().fileFor(name);
        }

        /** Copies a file into the report's folder. */
        public void addFile(String name, File file) throws IOException {
            attachments.getFileStorage().storeFile(name, file);
        }
    }

    /** The report's fields (name = value) and its texts and streams. */
    public static final class ReportData {
        private final ReportAttachments.MemoryStore store;

        ReportData(ReportAttachments.MemoryStore store) {
            this.store = store;
        }

        public void put(String key, String value) {
            store.putMetadata(key, value);
        }

        public void putValue(String key, String value) {
            store.putMetadata(key, value);
        }

        public void putText(String name, String text) {
            if (text != null) {
                store.putText(name, text);
            }
        }

        public void putFile(String name, File file) throws IOException {
            store.putFile(name, file);
        }

        public void write(String name, InputStream in) {
            store.putStream(name, in);
        }
    }
}
