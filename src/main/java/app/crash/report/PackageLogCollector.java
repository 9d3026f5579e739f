/*
 * Pulls log text about this app's package into the crash report. It first scans a fixed log file
 * for blocks that start at a line containing a decrypted marker and the package name, and end at a
 * line containing another marker. Matching blocks are copied into a new report file. Only when no
 * block is found does it fall back to attaching each file in a fixed folder whose name contains
 * the package name.
 */
package app.crash.report;

import android.content.Context;

import app.bootstrap.StringDecryptor;
import app.crash.core.CrashHandler;
import app.crash.core.CrashReport2;
import app.enums.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;

public class PackageLogCollector extends CrashHandler {
    public Context context;

    public PackageLogCollector(Context context) {
        this.context = context;
    }

    public static boolean hasPrefix(String s) {
        // Returns false for null instead of throwing.
        return s != null && s.startsWith(StringDecryptor.decrypt(""));
    }

    @Override
    public void collectOnCrash(CrashReport2 report, Thread thread, Throwable ex) {
        final String packageName = context.getPackageName();
        File logcat = new File(StringDecryptor.decrypt(""));
        boolean isCaptured = false;
        if (logcat.exists()) {
            try {
                // The output file is created before any match is known; it is deleted after the
                // scan if no block was found.
                final File out = report.files().createFile(StringDecryptor.decrypt(""));
                report.mark(StringDecryptor.decrypt(""), CrashReport2.Kind.FILE_ATTACHED);
                BufferedReader reader = new BufferedReader(new FileReader(logcat));
                FileWriter writer = new FileWriter(out);
                String line, prevLine = "";
                boolean collect = false;
                // Copies the blocks that mention this package, each line preceded by the one before it
                while ((line = reader.readLine()) != null) {
                    // The start test runs only while not collecting, so a second start line inside
                    // an open block does not restart it.
                    if (!collect && line.contains(StringDecryptor.decrypt("")) && line.contains(packageName)) {
                        collect = true;
                        isCaptured = true;
                    }
                    if (collect) {
                        // The line written is the previous one, so output trails by one line. For
                        // lines A, B (start), C, D (end), it writes A at B, B at C, and then C and
                        // D at D, giving A, B, C, D.
                        writer.write(prevLine + "\n");
                    }
                    // The end line is written at once, because the lagging write would otherwise
                    // reach it only on the next iteration. If the start line also holds the end
                    // marker, the block is just that line and the one before it.
                    if (collect && line.contains(StringDecryptor.decrypt(""))) {
                        writer.write(line + "\n");
                        collect = false;
                    }
                    prevLine = line;
                }
                // The writer is flushed before both streams are closed.
                writer.flush();
                FileUtils.close(writer);
                FileUtils.close(reader);
                if (!isCaptured && out.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    out.delete();
                }
            } catch (Throwable ignored) {
            }
        }

        // When the log scan found a block, the folder fallback is skipped.
        if (isCaptured) {
            return;
        }

        File crashFolder = new File(StringDecryptor.decrypt(""));
        if (crashFolder.exists()) {
            File[] crashes = crashFolder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File folder, String name) {
                    // Matches a file whose name contains the package name anywhere, not only as a
                    // prefix.
                    return name.contains(packageName);
                }
            });

            if (crashes != null) {
                for (File file : crashes) {
                    try {
                        String filename = file.getName();
                        // As in the scan, the decrypted prefix is added only when missing, and
                        // each file is added and marked on its own.
                        if (!filename.startsWith(StringDecryptor.decrypt("")))
                            filename = StringDecryptor.decrypt("") + filename;
                        report.files().addFile(filename, file);
                        report.mark(StringDecryptor.decrypt(""), CrashReport2.Kind.FILE_ATTACHED);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }
}
