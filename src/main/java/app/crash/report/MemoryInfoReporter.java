/*
 * Records the used heap and the heap limit as short readable sizes. On an OutOfMemoryError it also
 * writes an hprof heap dump into the report when the data partition has enough room.
 * getAvailableDataBytes and formatBytes supply the numbers that collectOnCrash stores.
 */
package app.crash.report;

import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import app.bootstrap.StringDecryptor;
import app.crash.core.CrashHandler;
import app.crash.core.CrashReport2;

import java.io.IOException;

public class MemoryInfoReporter extends CrashHandler {

    private static final int SZ_1MB = 1024 * 1024;

    public static long getAvailableDataBytes() {
        StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
        // The long-returning StatFs methods exist from API 18; on older levels the int block size
        // is widened to long before multiplying, so the product cannot overflow int.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?
                stats.getBlockSizeLong() * stats.getAvailableBlocksLong() :
                (long) stats.getBlockSize() * stats.getAvailableBlocks();
    }

    public static boolean isUnset(String s) {
        return StringDecryptor.decrypt("").equals(s);
    }

    /**
     * Divides by 1024 at most twice, truncating each time, and appends the decrypted unit for the
     * last step reached. For example, 5,000,000 becomes 4882 and then 4, giving "4" plus the
     * second unit, while 500 stays "500" with no unit.
     */
    public static String formatBytes(long bytes) {
        String s = null;
        if (bytes >= 1024) {
            s = StringDecryptor.decrypt("");
            bytes /= 1024;
            // 1024*1024
            if (bytes >= 1024) {
                s = StringDecryptor.decrypt("");
                bytes = bytes / 1024;
            }
        }

        StringBuilder ch = new StringBuilder();
        ch.append(Long.toString(bytes));
        if (s != null) {
            ch.append(s);
        }
        return ch.toString();
    }

    @Override
    public void collectOnCrash(CrashReport2 report, Thread thread, Throwable ex) {
        Runtime rt = Runtime.getRuntime();
        // Used heap is the memory the runtime has claimed minus the part of it still free.
        long used = rt.totalMemory() - rt.freeMemory();
        long max = rt.maxMemory();

        report.info().putValue(StringDecryptor.decrypt(""), formatBytes(used));
        report.info().putValue(StringDecryptor.decrypt(""), formatBytes(max));

        try {
            long dataAvailable = getAvailableDataBytes();
            // A dump is attempted only for an OutOfMemoryError, and only when free data space
            // exceeds the used heap by more than 100 MiB.
            boolean dumpHeap = ex instanceof OutOfMemoryError && dataAvailable > (used + 100 * SZ_1MB);
            if (dumpHeap) {
                // The report is marked only after dumpHprofData returns; an IOException from
                // creating or writing the file skips the mark.
                Debug.dumpHprofData(report.files().createFile(StringDecryptor.decrypt("")).getAbsolutePath());
                report.mark(StringDecryptor.decrypt(""), CrashReport2.Kind.HEAP_DUMPED);
            }
        } catch (IOException ignored) {
        }
    }
}
