/*
 * Packages report attachments into an in-memory zip, swapping entries for values stored earlier
 * for the same stack or content. Callers fill MemoryStorage with byte entries and metadata, put
 * files in the cache directory through FileStorage, and register name-prefix strategies with
 * setStrategy. createBackup fingerprints the stack of loadError. For each entry whose name matches
 * a prefix, CacheHelper looks up a stored value in SharedPreferences: a hit becomes a metadata
 * line instead of zipped content, and a miss records the entry's digest in etags. restoreBackup
 * later walks a zip and stores the given etag under those keys, so the same instance must have run
 * createBackup first; parcelling passes only a file path.
 */
package app.cache.backup;

import app.bootstrap.StringDecryptor;
import analytics.report.StorageVolumes;
import app.crash.ReportAttachments;
import app.crash.report.MemoryInfoReporter;
import app.crash.report.PackageLogCollector;
import app.enums.FileUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Implements ReportAttachments by exposing a memory store and a file store, and Parcelable by
 * writing itself to backupFile.
 */
public class CacheBackup implements Parcelable, ReportAttachments {
    /**
     * The parcel carries only the path of backupFile; create reads that file back with Java
     * serialization, and any I/O or class failure is printed and yields null instead of an
     * instance.
     */
    public static final Parcelable.Creator<CacheBackup> CREATOR = new Parcelable.Creator() {

        public CacheBackup create(Parcel parcel) {
            String readString = parcel.readString();
            CacheBackup cacheBackup = null;
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(new FileInputStream(readString));
                cacheBackup = (CacheBackup) objectInputStream.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                StorageVolumes.closeQuietly(objectInputStream);
            }
            return cacheBackup;
        }

        public CacheBackup[] createArray(int i) {
            return new CacheBackup[i];
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            CacheBackup[] createArray = createArray(i);
            return createArray;
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            CacheBackup createFromParcel = create(parcel);
            return createFromParcel;
        }
    };
    @NonNull
    public final File backupFile;
    /**
     * Maps an entry-name prefix to the strategy used for entries whose names start with it; filled
     * through setStrategy.
     */
    public Map<String, CacheTag> cacheStrategies = new HashMap<>();
    public final File cacheDir;
    /**
     * Filled by createBackup with entry names mapped to content digests, plus the stack
     * fingerprint under a constant key; restoreBackup reads both back.
     */
    public Map<String, String> etags = new HashMap<>();
    /**
     * Throwable whose stack createBackup fingerprints; when null there is no fingerprint, so
     * BY_STACK lookups find nothing.
     */
    @Nullable
    public final Throwable loadError;
    public final MemoryStorage memoryStorage;
    public final FileStorage fileStorage;

    /**
     * Copies files into cacheDir under the given name, so later changes to the source file do not
     * reach the stored copy.
     */
    public class FileStorage implements FileStore {
        @Override // app.crash.ReportAttachments.FileStore
        public void storeFile(@NonNull String string, @NonNull File file) throws IOException {
            FileUtils.copyFile(file, new File(CacheBackup.this.getCacheDir(), string));
        }

        @Override // app.crash.ReportAttachments.FileStore
        public File fileFor(@NonNull String string) {
            // Only builds the path inside cacheDir; the file need not exist.
            return new File(CacheBackup.this.getCacheDir(), string);
        }

        public FileStorage() {
        }
    }

    @VisibleForTesting
    public static class CacheHelper {
        // Cached values older than 30 days are dropped.
        public static long expiryMillis = 2592000000L;

        /**
         * Joins class name and method name, then a native marker, the file name wrapped in
         * constant text, or a fallback constant; line numbers are left out, so the same frame
         * gives the same text whatever its line.
         */
        public static String describeFrame(StackTraceElement stackTraceElement) {
            StringBuilder sb = new StringBuilder();
            sb.append(stackTraceElement.getClassName());
            sb.append(StringDecryptor.decrypt(""));
            sb.append(stackTraceElement.getMethodName());
            sb.append(stackTraceElement.isNativeMethod() ? StringDecryptor.decrypt("") : stackTraceElement.getFileName() != null ? StringDecryptor.decrypt("") + stackTraceElement.getFileName() + StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            return sb.toString();
        }

        @SuppressLint({"ApplySharedPref"})
        @VisibleForTesting
        public static void writeCached(@NonNull Context context, @NonNull String string, @Nullable String string2, @Nullable String string3, @Nullable CacheTag tag, @NonNull String string4) {
            String str;
            String str2 = null;
            if (tag != null) {
                // Empty strings count as absent. BY_STACK_AND_CONTENT needs both and keys on their
                // concatenation, while BY_STACK_OR_CONTENT writes under each key separately so
                // readCached can later match either one.
                switch (tag) {
                    case BY_STACK:
                        str = TextUtils.isEmpty(string2) ? null : string2;
                        break;
                    case BY_CONTENT:
                        str = TextUtils.isEmpty(string3) ? null : string3;
                        break;
                    case BY_STACK_AND_CONTENT:
                        if (TextUtils.isEmpty(string3) || TextUtils.isEmpty(string2)) {
                            str = null;
                            break;
                        } else {
                            str = string2 + string3;
                            break;
                        }
                    case BY_STACK_OR_CONTENT:
                        str = TextUtils.isEmpty(string3) ? null : string3;
                        str2 = TextUtils.isEmpty(string2) ? null : string2;
                        break;
                    default:
                        str = null;
                        break;
                }
                SharedPreferences sharedPreferences = context.getSharedPreferences(prefixKey(string), 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // When the stored version code differs from the app's, every earlier value is
                // cleared, so no value outlives an app update; the -1 default forces a clear on
                // first use.
                int versionCode = FileUtils.getAppVersionCode(context);
                if (sharedPreferences.getInt(StringDecryptor.decrypt(""), -1) != versionCode) {
                    edit.clear();
                    edit.putInt(StringDecryptor.decrypt(""), versionCode);
                }
                // A second stored int, defaulting to 1, works the same way: any stored value other
                // than 1 clears the file and resets it to 1.
                if (sharedPreferences.getInt(StringDecryptor.decrypt(""), 1) != 1) {
                    edit.clear();
                    edit.putInt(StringDecryptor.decrypt(""), 1);
                }
                if (str != null) {
                    edit.putString(str, string4);
                }
                if (str2 != null) {
                    edit.putString(str2, string4);
                }
                // commit writes synchronously, so the value is persisted before the method
                // returns.
                edit.commit();
            }
        }

        @VisibleForTesting
        public static String digestFile(File file) {
            return FileUtils.hashFile(file);
        }

        /**
         * Each prefix gets its own SharedPreferences file, named by a constant followed by the
         * prefix.
         */
        public static String prefixKey(@NonNull String string) {
            return StringDecryptor.decrypt("") + string;
        }

        @VisibleForTesting
        public static String digestBytes(byte[] bArr) {
            return FileUtils.hashBytes(bArr);
        }

        @SuppressLint({"ApplySharedPref"})
        public static String readCached(@NonNull Context context, @NonNull String string, @Nullable String string2, @Nullable String string3, @Nullable CacheTag tag) {
            String str;
            String str2;
            if (tag == null) {
                return null;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences(prefixKey(string), 0);
            // Cutoff for expiry: a value whose parsed time t in ms satisfies t > now −
            // 2,592,000,000 is kept, anything older is dropped.
            long currentTimeMillis = System.currentTimeMillis() - expiryMillis;
            switch (tag) {
                case BY_STACK:
                    str = string2;
                    str2 = null;
                    break;
                case BY_CONTENT:
                    str = string3;
                    str2 = null;
                    break;
                case BY_STACK_AND_CONTENT:
                    str = string2 + string3;
                    str2 = null;
                    break;
                case BY_STACK_OR_CONTENT:
                    str = string2;
                    str2 = string3;
                    break;
                default:
                    str = null;
                    str2 = null;
                    break;
            }
            String[] strArr = {str, str2};
            for (int i = 0; i < 2; i++) {
                String str3 = strArr[i];
                if (str3 != null) {
                    String string4 = sharedPreferences.getString(str3, null);
                    if (string4 != null) {
                        if (parseExpiry(string4) > currentTimeMillis) {
                            return string4;
                        }
                        // Expired values are removed as they are found, and the loop then goes on
                        // to the other key, which may still hit.
                        sharedPreferences.edit().remove(str3).commit();
                    }
                }
            }
            return null;
        }

        // Reads the seconds value after the last '_' and returns it in milliseconds.
        public static long parseExpiry(String str) {
            // Values under 15 characters give 0, which is below any cutoff, so readCached treats
            // them as expired and removes them.
            if (str == null || str.length() < 15) {
                return 0;
            }
            long i = 0;
            try {
                int lastIndexOf = str.lastIndexOf(95);
                // With the constant suffix present, the last four characters are dropped before
                // parsing. Example: "etag_1700000000" without it parses 1700000000 and returns
                // 1,700,000,000,000. No '_' makes lastIndexOf −1, so the whole string is parsed;
                // parse failures leave 0.
                if (str.endsWith(StringDecryptor.decrypt(""))) {
                    i = Long.parseLong(str.substring(lastIndexOf + 1, str.length() - 4)) * 1000L;
                } else {
                    i = Long.parseLong(str.substring(lastIndexOf + 1)) * 1000L;
                }
            } catch (NumberFormatException | IndexOutOfBoundsException unused) {
            }
            return i;
        }

        @VisibleForTesting
        public static String stackFingerprint(@Nullable Throwable th) {
            if (th == null) {
                return null;
            }
            StackTraceElement[] stackTrace = th.getStackTrace();
            if (stackTrace.length == 0) {
                return null;
            }
            StringBuilder sb = new StringBuilder(describeFrame(stackTrace[0]));
            if (stackTrace.length >= 3) {
                sb.append(describeFrame(stackTrace[2]));
            }
            if (stackTrace.length >= 4) {
                sb.append(describeFrame(stackTrace[3]));
            }
            return FileUtils.hashString(sb.toString());
        }

        public static String loadValue(Context context, String str, String str2, String str3, CacheTag tag) {
            return readCached(context, str, str2, str3, tag);
        }
    }

    @Override // app.crash.ReportAttachments
    public final FileStore getFileStorage() {
        return this.fileStorage;
    }

    @Override // app.crash.ReportAttachments
    public final MemoryStore getMemoryStorage() {
        return this.memoryStorage;
    }

    @Override // app.crash.ReportAttachments
    public final void setStrategy(String str, CacheTag tag) {
        if (tag == null) {
            this.cacheStrategies.remove(str);
        } else {
            this.cacheStrategies.put(str, tag);
        }
    }

    public void deleteCacheDir() {
        // Deletion failures are ignored, leaving whatever could not be removed.
        try {
            FileUtils.deleteRecursively(this.cacheDir);
        } catch (IOException unused) {
        }
    }

    @VisibleForTesting
    public class MemoryStorage implements MemoryStore {
        public Map<String, byte[]> entries = new HashMap<>();
        /**
         * LinkedHashMap keeps first-insertion order, so encodeMetadata emits the ordinary keys in
         * the order they were first put; overwriting a key keeps its place.
         */
        public Map<String, String> metadata = new LinkedHashMap<>();

        @Override // app.crash.ReportAttachments.MemoryStore
        public void putText(String str, String str2) {
            // Text is encoded with a charset named by a constant and then passes through the size
            // limit in putBytes.
            putBytes(str, str2.getBytes(Charset.forName(StringDecryptor.decrypt(""))));
        }

        @Override // app.crash.ReportAttachments.MemoryStore
        public void putMetadata(String string, String value) {
            // Null keys are dropped. When the checked constant appears, commas in the key become
            // ';', '=' becomes '-', and commas in the value become ';', keeping the characters
            // encodeMetadata uses for pairs out of the data.
            if (string != null) {
                if (string.contains(StringDecryptor.decrypt(""))) {
                    string = string.replace(',', ';');
                }
                if (string.contains(StringDecryptor.decrypt(""))) {
                    string = string.replace('=', '-');
                }
                if (value != null && value.contains(StringDecryptor.decrypt(""))) {
                    value = value.replace(',', ';');
                }
                // Values over 500 characters are cut to their first 500 unless the key equals one
                // of two exempt constants; a null value is stored as a constant.
                if (!StringDecryptor.decrypt("").equals(string) && (!StringDecryptor.decrypt("").equals(string)) && (value != null) && (value.length() > 500)) {
                    value = value.substring(0, 500);
                }
                if (value == null) {
                    value = StringDecryptor.decrypt("");
                }
                this.metadata.put(string, value);
            }
        }

        @Override // app.crash.ReportAttachments.MemoryStore
        public byte[] getBytes2(String str) {
            // Returns null for unknown names.
            return this.entries.get(str);
        }

        @Override // app.crash.ReportAttachments.MemoryStore
        public void putFile(String string, File file) throws FileNotFoundException {
            // A missing file throws FileNotFoundException before anything is stored.
            putStream(string, new FileInputStream(file));
        }

        public final Map<String, byte[]> getEntries() {
            return this.entries;
        }

        // Returns a copy of the entries plus the encoded metadata, and stores that metadata as an entry too.
        public final Map<String, byte[]> snapshot() {
            // Synchronized on this store; the manifest is encoded once for the returned copy and
            // once into entries, where createBackup reads it back.
            synchronized (this) {
                Map<String, byte[]> map = new HashMap<>(this.entries);
                map.put(StringDecryptor.decrypt(""), encodeMetadata());
                putBytes(StringDecryptor.decrypt(""), encodeMetadata());
                return map;
            }
        }

        public String getMetadata(String str) {
            return this.metadata.get(str);
        }

        @VisibleForTesting(otherwise = 3)
        public byte[] encodeMetadata() {
            StringBuilder sb = new StringBuilder(StringDecryptor.decrypt(""));
            String s = this.metadata.get(StringDecryptor.decrypt(""));
            if (s != null) {
                sb.append(StringDecryptor.decrypt(""));
                sb.append(s);
                sb.append(StringDecryptor.decrypt(""));
            }
            String s2 = this.metadata.get(StringDecryptor.decrypt(""));
            if (s2 != null) {
                sb.append(StringDecryptor.decrypt(""));
                sb.append(s2);
                sb.append(StringDecryptor.decrypt(""));
            }
            String s3 = this.metadata.get(StringDecryptor.decrypt(""));
            if (s3 != null) {
                sb.append(StringDecryptor.decrypt(""));
                sb.append(s3);
                sb.append(StringDecryptor.decrypt(""));
            }
            for (String key : this.metadata.keySet()) {
                String value = this.metadata.get(key);
                if (!key.equals(StringDecryptor.decrypt(""))
                        && !key.equals(StringDecryptor.decrypt(""))
                        && !key.equals(StringDecryptor.decrypt(""))
                        && !key.equals(StringDecryptor.decrypt(""))) {
                    sb.append(key);
                    sb.append('=');
                    sb.append(value);
                    // Only one trailing newline of a value is removed, keeping the pair on one
                    // line.
                    if (sb.charAt(sb.length() - 1) == '\n') {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    // The separator after a pair depends on the value: 15 or more characters picks
                    // one constant, shorter or null values the other.
                    sb.append((value != null && value.length() >= 15) ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
                }
            }
            String s4 = this.metadata.get(StringDecryptor.decrypt(""));
            if (s4 != null) {
                sb.append(StringDecryptor.decrypt(""));
                sb.append(s4);
                sb.append("\n");
            }
            // Strip trailing separators before closing the object.
            while (true) {
                // Example: text ending "a=b,\n" loses the '\n' and then the ',' before '}' is
                // appended.
                int i = sb.length() - 1;
                if ((i <= 0 || sb.charAt(i) != ',') && sb.charAt(i) != '\n') {
                    return sb.append('}').toString().getBytes(Charset.forName(StringDecryptor.decrypt("")));
                }
                sb.deleteCharAt(i);
            }
        }

        @Override // app.crash.ReportAttachments.MemoryStore
        public void putStream(String str, @NonNull InputStream inputStream) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The whole stream is buffered in memory before the size check in putBytes.
            FileUtils.copy(inputStream, byteArrayOutputStream);
            putBytes(str, byteArrayOutputStream.toByteArray());
        }

        public void putBytes(String str, byte[] bArr) {
            if (bArr != null) {
                // Arrays over 3,072,000 bytes are replaced by the bytes of a constant placeholder,
                // not truncated; null arrays are ignored and leave any earlier entry in place.
                if (bArr.length > 3072000) {
                    bArr = StringDecryptor.decrypt("").getBytes(Charset.forName(StringDecryptor.decrypt("")));
                }
                this.entries.put(str, bArr);
            }
        }
    }

    public File getCacheDir() {
        return this.cacheDir;
    }

    /**
     * file becomes cacheDir and file2 becomes backupFile; the cache directory is created when
     * missing.
     */
    public CacheBackup(@NonNull File file, @NonNull File file2, @Nullable Throwable th) {
        this.backupFile = file2;
        this.memoryStorage = new MemoryStorage();
        this.fileStorage = new FileStorage();
        this.cacheDir = file;
        if (!file.exists()) {
            this.cacheDir.mkdirs();
        }
        this.loadError = th;
    }

    /**
     * Builds the zip from MemoryStorage entries only; files in cacheDir are left out.
     */
    public PayloadPair backup(Context context) throws IOException {
        return createBackup(context, false);
    }

    /**
     * Returns the text after the last '/', or the whole path when there is none, so "dir/a.log"
     * gives "a.log"; a path ending in '/' gives toEntryName(""), and null gives null.
     */
    public final String baseName(String path) {
        String substring;
        if (path == null) {
            return null;
        }
        try {
            int i = path.lastIndexOf(47);
            if (i + 1 == path.length()) {
                return toEntryName("");
            }
            substring = path.substring(i + 1);
        } catch (IndexOutOfBoundsException unused) {
            substring = null;
        }
        return substring;
    }

    /**
     * Every zip entry name written by createBackup gets this constant prefix; null stays null.
     */
    public final String toEntryName(String s) {
        if (s == null) {
            return null;
        }
        return StringDecryptor.decrypt("") + s;
    }

    /**
     * Returns the zip bytes and the manifest bytes. Entries go in order: marker entry, cache files
     * when includeFiles is set, memory entries, then the manifest last; entries answered from the
     * cache appear only as manifest metadata.
     */
    public PayloadPair createBackup(Context context, boolean includeFiles) throws IOException {
        String format;
        String description;
        boolean hasBootCrash = false;
        boolean hasHttpCrash = false;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ZipOutputStream zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
        // The first entry has no data; its comment carries the stack fingerprint, which is also
        // kept in etags for restoreBackup.
        ZipEntry zipEntry = new ZipEntry(StringDecryptor.decrypt(""));
        String stack = CacheHelper.stackFingerprint(this.loadError);
        if (stack != null) {
            zipEntry.setComment(StringDecryptor.decrypt("") + stack);
            this.etags.put(StringDecryptor.decrypt(""), stack);
        }
        zipOutputStream.putNextEntry(zipEntry);
        if (includeFiles) {
            File[] listFiles = this.cacheDir.listFiles();
            if (listFiles != null) {
                int len = listFiles.length;
                int index = 0;
                while (index < len) {
                    File file = listFiles[index];
                    // Empty files are skipped entirely, neither looked up nor zipped.
                    if (file.length() > 0) {
                        String name = file.getName();
                        if (MemoryInfoReporter.isUnset(name)) {
                            hasHttpCrash = true;
                        }
                        if (PackageLogCollector.hasPrefix(name)) {
                            hasBootCrash = true;
                        }
                        // Each file is resolved before zipping; a hit adds a metadata pair instead
                        // of copying the file.
                        Pair<String, String> tagPair = resolveEntry(context, name, file, stack);
                        if (tagPair != null) {
                            this.memoryStorage.putMetadata(tagPair.first, tagPair.second);
                        } else {
                            zipOutputStream.putNextEntry(new ZipEntry(toEntryName(name)));
                            FileUtils.copy(new FileInputStream(file), zipOutputStream);
                            zipOutputStream.closeEntry();
                        }
                    }
                    index++;
                }
            }
        } else {
            hasHttpCrash = false;
        }
        // These three records are added only when the checked metadata key is already set; each
        // picks one of two constants, from the flags set by the file-name checks above or from the
        // checked value's content.
        String string = this.memoryStorage.getMetadata(StringDecryptor.decrypt(""));
        if (string != null) {
            MemoryStorage memoryStorage = this.memoryStorage;
            String key = StringDecryptor.decrypt("");
            if (hasBootCrash) {
                format = StringDecryptor.decrypt("");
            } else {
                format = StringDecryptor.decrypt("");
            }
            memoryStorage.putMetadata(key, format);
            MemoryStorage memoryStorage2 = this.memoryStorage;
            String key2 = StringDecryptor.decrypt("");
            if (hasHttpCrash) {
                description = StringDecryptor.decrypt("");
            } else {
                description = StringDecryptor.decrypt("");
            }
            memoryStorage2.putMetadata(key2, description);
            if (string.contains(StringDecryptor.decrypt(""))) {
                this.memoryStorage.putMetadata(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } else {
                this.memoryStorage.putMetadata(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        }
        MemoryStorage memoryStorage3 = this.memoryStorage;
        for (String str : memoryStorage3.getEntries().keySet()) {
            byte[] bArr = memoryStorage3.getEntries().get(str);
            // Null or empty entries are skipped; the rest are resolved against the same
            // strategies, digesting their bytes instead of a file.
            if (bArr != null && bArr.length != 0) {
                Pair<String, String> tagPair2 = resolveEntry(context, str, bArr, stack);
                if (tagPair2 != null) {
                    memoryStorage3.putMetadata(tagPair2.first, tagPair2.second);
                } else {
                    zipOutputStream.putNextEntry(new ZipEntry(toEntryName(str)));
                    zipOutputStream.write(bArr);
                    zipOutputStream.closeEntry();
                }
            }
        }
        // Must run after every putMetadata call above, since it places the encoded manifest into
        // entries under the key read on the next line.
        memoryStorage3.snapshot();
        byte[] manifestBytes = memoryStorage3.getEntries().get(StringDecryptor.decrypt(""));
        zipOutputStream.putNextEntry(new ZipEntry(toEntryName(StringDecryptor.decrypt(""))));
        zipOutputStream.write(manifestBytes);
        zipOutputStream.closeEntry();
        zipOutputStream.flush();
        zipOutputStream.close();
        // The returned manifest is the same array written as the last zip entry.
        return new PayloadPair(byteArrayOutputStream.toByteArray(), manifestBytes);
    }

    /**
     * Looks up a stored value for entry str using fingerprint str2. On a hit it returns a pair of
     * a constant plus the matched prefix and the value. On a miss it returns null after possibly
     * recording the digest.
     */
    public final Pair<String, String> resolveEntry(Context context, String str, Object obj, String str2) {
        String str3 = null;
        String str4 = null;
        String matchedPrefix = null;
        CacheTag lastStrategy = null;
        // HashMap iteration order is unspecified, so when several prefixes match one name, which
        // one is tried first is not fixed.
        for (String str5 : this.cacheStrategies.keySet()) {
            if (!str.startsWith(str5)) {
                continue;
            }
            CacheTag strategy = this.cacheStrategies.get(str5);
            if (strategy != null) {
                if (strategy == CacheTag.BY_STACK) {
                    str3 = CacheHelper.loadValue(context, str5, str2, null, strategy);
                } else {
                    // The digest is computed at most once per entry, and only when a non-BY_STACK
                    // strategy matches.
                    if (str4 == null) {
                        if (obj instanceof File) {
                            str4 = CacheHelper.digestFile((File) obj);
                        } else {
                            str4 = CacheHelper.digestBytes((byte[]) obj);
                        }
                    }
                    str3 = CacheHelper.loadValue(context, str5, str2, str4, strategy);
                }
                lastStrategy = strategy;
            }
            // matchedPrefix follows each matching prefix, even one with a null strategy, and the
            // loop stops at the first hit.
            matchedPrefix = str5;
            if (str3 != null) {
                break;
            }
        }
        if (str3 != null) {
            return Pair.create(StringDecryptor.decrypt("") + matchedPrefix, str3);
        }
        // A miss records the digest under the entry name only when a content-based strategy
        // computed it. Example: prefix "log" with BY_CONTENT and entry "log_main" stores
        // etags["log_main"] = digest, and the entry is zipped.
        if (lastStrategy != null && str4 != null) {
            this.etags.put(str, str4);
        }
        return null;
    }

    /**
     * Only entry names are used, never contents: for each strategy prefix a name's base starts
     * with, the etag is stored via writeCached under the fingerprint and the digest that
     * createBackup kept in etags.
     */
    public void restoreBackup(@NonNull Context context, byte[] bArr, @NonNull String etag) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        ZipInputStream zipInputStream = new ZipInputStream(byteArrayInputStream);
        try {
            // Canonical paths resolve ".." segments and links, so the startsWith check below
            // compares real locations.
            String canonicalPath = context.getFilesDir().getCanonicalPath();
            String str = this.etags.get(StringDecryptor.decrypt(""));
            for (ZipEntry nextEntry = zipInputStream.getNextEntry(); nextEntry != null; nextEntry = zipInputStream.getNextEntry()) {
                // Reject entries whose names resolve outside the files directory.
                if (new File(canonicalPath, nextEntry.getName()).getCanonicalPath().startsWith(canonicalPath)) {
                    String baseName = baseName(nextEntry.getName());
                    String str2 = this.etags.get(baseName);
                    for (String str3 : this.cacheStrategies.keySet()) {
                        if (baseName.startsWith(str3)) {
                            CacheTag strategy = this.cacheStrategies.get(str3);
                            Log.v(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + strategy + StringDecryptor.decrypt("") + baseName);
                            // An entry with no recorded digest passes null as the content key, so
                            // content-based tags store only what the fingerprint allows.
                            CacheHelper.writeCached(context, str3, str, str2, strategy, etag);
                        }
                    }
                } else {
                    // The throw is swallowed by the catch below, so processing stops at this entry
                    // while earlier entries stay recorded.
                    throw new SecurityException(StringDecryptor.decrypt("") + nextEntry.getName());
                }
            }
        } catch (IOException | SecurityException ignored) {
        } finally {
            FileUtils.closeQuietly(zipInputStream);
            FileUtils.closeQuietly(byteArrayInputStream);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The path is written first, matching what create reads; the object is then serialized to
        // that file after its parent directories are made, and failures are only logged while the
        // parcel still carries the path.
        String absolutePath = this.backupFile.getAbsolutePath();
        parcel.writeString(absolutePath);
        ObjectOutputStream objectOutputStream = null;
        try {
            File file = new File(absolutePath);
            file.getParentFile().mkdirs();
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));
            objectOutputStream.writeObject(this);
        } catch (IOException e) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        } finally {
            StorageVolumes.closeQuietly(objectOutputStream);
        }
    }
}
