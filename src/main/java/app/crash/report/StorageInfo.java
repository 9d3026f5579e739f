/*
 * Adds free and total space for the internal data partition and for external storage to a crash
 * report. Each size is StatFs block size times block count, read through the long getters from API
 * 18 on and through the int getters on older releases. Results are shown as a whole number with an
 * optional unit suffix. The external values are null unless the storage state equals the string
 * from StringDecryptor.
 */
package app.crash.report;

import app.bootstrap.StringDecryptor;
import app.crash.core.CrashHandler;
import app.crash.core.CrashReport2;
import app.crash.core.CrashReport2.ReportData;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public class StorageInfo extends CrashHandler {

    /**
     * Compares the current external storage state with a string from StringDecryptor; the getters
     * below use it to decide whether StatFs is queried at all.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(StringDecryptor.decrypt(""));
    }

    public static String getExternalAvailableSpace() {
        if (!isExternalStorageMounted()) {
            return null;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize, availableBlocks;
        // The long getters exist only from API 18; the int results on older releases are stored in
        // long variables, so the product is computed in long and cannot overflow int.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        return formatSize(blockSize * availableBlocks);
    }

    public static String getDataTotalSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize, totalBlocks;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }
        return formatSize(totalBlocks * blockSize);
    }

    /**
     * Divides by 1024 at most twice with truncating integer division: 500 gives 500 with no
     * suffix, 5000 gives 4 with the first suffix, and 3000000 gives 2 with the second. Larger
     * values stay in the second unit, so 5 GiB gives 5120.
     */
    public static String formatSize(long j) {
        String str;
        if (j >= 1024) {
            String str2 = StringDecryptor.decrypt("");
            long j2 = j / 1024;
            j = j2;
            str = str2;
            if (j2 >= 1024) {
                str = StringDecryptor.decrypt("");
                j = j2 / 1024;
            }
        } else {
            // Below 1024 no suffix is chosen and the number is returned on its own.
            str = null;
        }
        StringBuilder sb = new StringBuilder(Long.toString(j));
        if (str != null) {
            sb.append(str);
        }
        return sb.toString();
    }

    public static String getDataAvailableSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize, availableBlocks;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        return formatSize(blockSize * availableBlocks);
    }

    public static String getExternalTotalSpace() {
        if (!isExternalStorageMounted()) {
            return null;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize, totalBlocks;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }
        return formatSize(blockSize * totalBlocks);
    }

    /**
     * None of the getters is wrapped in a catch, so a StatFs failure propagates out of
     * reportCrash; the two external entries are null when external storage is not mounted.
     */
    @Override
    public void reportCrash(CrashReport2 report, Thread thread, Throwable th) {
        ReportData data = report.getData();
        data.put(StringDecryptor.decrypt(""), getDataAvailableSpace());
        data.put(StringDecryptor.decrypt(""), getDataTotalSpace());
        data.put(StringDecryptor.decrypt(""), getExternalAvailableSpace());
        data.put(StringDecryptor.decrypt(""), getExternalTotalSpace());
    }
}
