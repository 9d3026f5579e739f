package app.crash;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * What a crash report carries besides its fields: texts and streams kept in memory, files kept in the
 * report's own folder, and per file-name prefix the way a repeated attachment is recognised
 * (app.cache.backup.CacheBackup keeps them; the report is saved by serialising it).
 */
public interface ReportAttachments extends Serializable {

    FileStore getFileStorage();

    MemoryStore getMemoryStorage();

    /** How attachments whose names start with the prefix are told apart from earlier ones; null drops it. */
    void setStrategy(String prefix, CacheTag tag);

    interface FileStore extends Serializable {
        void storeFile(@NonNull String name, @NonNull File file) throws IOException;

        File fileFor(@NonNull String name);
    }

    interface MemoryStore extends Serializable {
        void putText(String name, String text);

        void putMetadata(String key, String value);

        byte[] getBytes2(String name);

        void putFile(String name, File file) throws FileNotFoundException;

        void putStream(String name, @NonNull InputStream in);
    }

    /** An attachment already sent is recognised by the crash's stack, its content, both, or either. */
    enum CacheTag {
        BY_STACK, BY_CONTENT, BY_STACK_AND_CONTENT, BY_STACK_OR_CONTENT
    }

    /** A packed report: the zip of its attachments and its manifest. */
    final class PayloadPair {
        public final byte[] zip;
        public final byte[] manifest;

        public PayloadPair(byte[] zip, byte[] manifest) {
            this.zip = zip;
            this.manifest = manifest;
        }
    }
}
