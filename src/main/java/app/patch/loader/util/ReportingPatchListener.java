/*
 * Adds telemetry to Tinker's default patch reporter: each failure hook first runs the parent
 * behaviour, then sends a report with a status, a detail and an error code or message. The result
 * hook also deletes a patch that applied successfully and resets the shared patch state.
 */
package app.patch.loader.util;

import app.bootstrap.StringDecryptor;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;
import java.util.Properties;

@SuppressLint("LongLogTag")
public final class ReportingPatchListener
        extends DefaultPatchReporter {

    public ReportingPatchListener(Context context) {
        super(context);
    }

    @Override
    public final void onPatchPackageCheckFail(File file, int n) {
        super.onPatchPackageCheckFail(file, n);
        // The integer error code is sent as decimal text in the extra field.
        PatchReporter.sendReport(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), String.valueOf(n));
    }

    @Override
    public final void onPatchVersionCheckFail(File file, SharePatchInfo sharePatchInfo, String string) {
        super.onPatchVersionCheckFail(file, sharePatchInfo, string);
        PatchReporter.sendReport(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), string);
    }

    /**
     * Only delegates, so no report is sent when the patch service starts.
     */
    @Override
    public final void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
    }

    @Override
    public final void onPatchException(File file, Throwable throwable) {
        super.onPatchException(file, throwable);
        PatchReporter.sendReport(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), throwable.getMessage());
    }

    @Override
    public final void onPatchTypeExtractFail(File file, File file2, String string, int n) {
        super.onPatchTypeExtractFail(file, file2, string, n);
        PatchReporter.sendReport(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), String.valueOf(n));
    }

    @Override
    public final void onPatchDexOptFail(File file, List<File> list, Throwable throwable) {
        super.onPatchDexOptFail(file, list, throwable);
        PatchReporter.sendReport(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), throwable.getMessage());
    }

    @Override
    public final void onPatchResult(File file, boolean bl, long l) {
        super.onPatchResult(file, bl, l);
        // The metadata is read before the file can be deleted below; it is null when unreadable,
        // and the report then has no message.
        Properties properties = TinkerPatchUtil.readPatchMeta(file);
        PatchReporter.reportFailure(StringDecryptor.decrypt(bl ? "" : ""),
                properties != null ? properties.toString() : null);
        if (bl) {
            // The patch file is removed only after a successful apply; a failed one stays on disk.
            file.delete();
        }
        // Runs after both success and failure.
        TinkerPatchUtil.reset();
    }

    @Override
    public final void onPatchInfoCorrupted(File file, String string, String string2) {
        super.onPatchInfoCorrupted(file, string, string2);
        // Joins the two strings with a decrypted separator.
        PatchReporter.sendReport(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), string + StringDecryptor.decrypt("") + string2);
    }
}
