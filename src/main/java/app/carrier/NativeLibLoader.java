/*
 * Loads a native library by trying each stage in turn: a hook from ConfigRegistry,
 * System.loadLibrary, a copy already in the app's files directory, and finally a copy extracted
 * from the APK into that directory. The zip folder used for extraction depends on a variant
 * string. That string is read once from a system property through reflection and then kept in
 * cachedVariant. One particular variant value also skips the plain System.loadLibrary attempt. A
 * failure at any stage falls through to the next, and the last stage logs the error instead of
 * throwing it.
 */
package app.carrier;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.config.registry.ConfigRegistry;
import app.bootstrap.StringDecryptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {
    /**
     * Filled lazily by getCachedVariant; once it is non-null, it is returned without reading the
     * property again.
     */
    public static String cachedVariant;

    public interface NativeLoadHook {
        void load(String str);
    }

    public static String getLibrarySuffix() {
        String variant = getCachedVariant();
        // Maps the variant to one of three decrypted folder names used by extractLibrary; two
        // variant values share the first name, and any other value gets the last one.
        if (StringDecryptor.decrypt("").equalsIgnoreCase(variant) || StringDecryptor.decrypt("").equalsIgnoreCase(variant)) {
            return StringDecryptor.decrypt("");
        }
        if (StringDecryptor.decrypt("").equalsIgnoreCase(variant)) {
            return StringDecryptor.decrypt("");
        }
        return StringDecryptor.decrypt("");
    }

    public static void loadLibrary(Context ctx, String libname) {
        if (ctx == null) {
            return;
        }
        // A registered hook takes over loading completely; the built-in path runs only if the hook
        // throws.
        NativeLoadHook hook = ConfigRegistry.getConnectionCallback();
        if (hook != null) {
            try {
                hook.load(libname);
                return;
            } catch (Throwable th) {
                // hook failed; fall back to the default loading
            }
        }
        // When the variant equals this decrypted value, the plain system load is skipped and the
        // library is taken from the files directory or the APK instead.
        if (!StringDecryptor.decrypt("").equals(getCachedVariant())) {
            try {
                System.loadLibrary(libname);
                return;
            } catch (Throwable th2) {
                // fall back to loading from the files dir or the APK
            }
        }
        loadNativeLibrary(ctx, libname);
    }

    public static String getCachedVariant() {
        if (cachedVariant != null) {
            return cachedVariant;
        }
        String sysprop = getSystemProperty(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(sysprop)) {
            // An absent or empty property is replaced by a decrypted default before caching.
            sysprop = StringDecryptor.decrypt("");
        }
        cachedVariant = sysprop;
        return sysprop;
    }

    public static String getSystemProperty(String key) {
        String ret = null;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            // The property reader is reached by reflection on a decrypted class name and method
            // name; any failure, such as a missing class, returns null.
            Class<?> sysprop = Class.forName(StringDecryptor.decrypt(""));
            Method method = sysprop.getDeclaredMethod(StringDecryptor.decrypt(""), String.class);
            method.setAccessible(true);
            ret = (String) method.invoke(null, key);
        } catch (Throwable th) {
        }
        return ret;
    }

    public static String findFileInPaths(String fname, String paths) {
        if (TextUtils.isEmpty(paths)) {
            return null;
        }
        // Splits on a decrypted separator and returns the first readable match, or null when none
        // is readable.
        for (String path : paths.split(StringDecryptor.decrypt(""))) {
            File elibFile = new File(path, fname);
            if (elibFile.canRead()) {
                return elibFile.getAbsolutePath();
            }
        }
        return null;
    }

    // Copies the library for the current ABI out of the APK; returns its path or null.
    public static String extractLibrary(String publicSourceDir, String abs, String name) {
        String target = null;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(publicSourceDir);
            File out = new File(abs);
            if (out.exists()) {
                // Any old copy is deleted before the entry is looked up, so a missing entry leaves
                // no file behind and the method returns null.
                out.delete();
            }
            String abi = getLibrarySuffix();
            // The entry name is a decrypted prefix, then the folder from getLibrarySuffix, then a
            // decrypted separator, then the mapped file name.
            ZipEntry entry = zipFile.getEntry(StringDecryptor.decrypt("") + abi + StringDecryptor.decrypt("") + name);
            if (entry != null) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = zipFile.getInputStream(entry);
                    fileOutputStream = new FileOutputStream(abs);
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int bytesRead = inputStream.read(buffer);
                        if (bytesRead < 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, bytesRead);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    out.setReadable(true, false);
                    // The file is made readable and executable for all users (ownerOnly false)
                    // before its path is reported.
                    out.setExecutable(true, false);
                    target = abs;
                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }
        } catch (Exception e3) {
            // Any I/O failure, such as a bad APK path, returns null, and the caller then falls
            // back to System.loadLibrary.
            target = null;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
        return target;
    }

    public static final void loadNativeLibrary(Context context, String name) {
        // On Android this maps "foo" to "libfoo.so", the name looked up both in the files
        // directory and in the APK.
        String fname = System.mapLibraryName(name);
        String filePath = null;
        if (context.getFilesDir() != null) {
            filePath = findFileInPaths(fname, context.getFilesDir().getAbsolutePath());
        }
        if (TextUtils.isEmpty(filePath)) {
            // getFileStreamPath points into the files directory, so after a successful extraction
            // the next call finds the copy with findFileInPaths and does not reopen the APK.
            filePath = extractLibrary(context.getApplicationInfo().publicSourceDir, context.getFileStreamPath(fname).getAbsolutePath(), fname);
        }
        boolean isSystem = TextUtils.isEmpty(filePath);
        try {
            if (isSystem) {
                System.loadLibrary(name);
            } else {
                System.load(filePath);
            }
        } catch (Throwable t) {
            // Load errors are only logged, so callers get no signal that the library is missing.
            Log.e(StringDecryptor.decrypt(""), "", t);
        }
    }
}
