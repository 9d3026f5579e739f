/*
 * On a crash, looks for a folder under the app's external cache directory, makes one reflective
 * static call, then attaches each file in that folder to the report and marks the report once per
 * file. A failure on one file is swallowed, so the remaining files are still attached.
 */
package app.crash.report;

import android.content.Context;

import app.bootstrap.StringDecryptor;
import app.crash.core.CrashHandler;
import app.crash.core.CrashReport2;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Attaches every file of a folder in the external cache directory to the report.
 */
public class CacheFileReporter extends CrashHandler {

    public final Context context;

    public CacheFileReporter(Context context) {
        this.context = context;
    }

    @Override
    public void collectOnCrash(CrashReport2 report, Thread thread, Throwable ex) {
        // The folder path is the external cache path with a decrypted suffix appended directly, so
        // the suffix must carry its own separator.
        File cacheDir = new File(context.getExternalCacheDir().getPath() + StringDecryptor.decrypt(""));
        if (cacheDir.exists()) {
            // The reflective call runs only when the folder exists, and before listing it; any
            // failure inside it is dropped by invokeStatic.
            invokeStatic(StringDecryptor.decrypt(""));
            // listFiles returns null when the path is not a directory or cannot be read, and then
            // nothing is attached.
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    try {
                        String filename = file.getName();
                        // Names lacking the decrypted prefix get it prepended, so every attached
                        // name starts with it without ever doubling it.
                        if (!filename.startsWith(StringDecryptor.decrypt("")))
                            filename = StringDecryptor.decrypt("") + filename;
                        report.files().addFile(filename, file);
                        // The mark is made only after addFile returns normally.
                        report.mark(StringDecryptor.decrypt(""), CrashReport2.Kind.FILE_ATTACHED);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    // Reflectively calls a static method that takes a single String argument
    public final void invokeStatic(String argument) {
        try {
            // getMethod finds only a public method taking exactly one String; both names are
            // decrypted on every call.
            Method method = Class.forName(StringDecryptor.decrypt("")).getMethod(StringDecryptor.decrypt(""), String.class);
            method.setAccessible(true);
            // A null receiver makes this a static call; a missing class or method, or an exception
            // thrown by the target, is caught and ignored.
            method.invoke(null, argument);
        } catch (Exception ignored) {
        }
    }

}
