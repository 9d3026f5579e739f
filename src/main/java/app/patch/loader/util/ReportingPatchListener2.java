/*
 * Extends Tinker's default load reporter: every override calls the superclass first, keeping its
 * handling, and some load failures then also send a report through PatchReporter. The reports
 * carry the patch file's absolute path, an expected value, stage or error code as text, or the
 * exception's message. retryPatch returns the superclass result unchanged, and the other overrides
 * only delegate.
 */
package app.patch.loader.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;

import app.bootstrap.StringDecryptor;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

@SuppressLint("LongLogTag")
public final class ReportingPatchListener2 extends DefaultLoadReporter {

    public ReportingPatchListener2(Context client) {
        super(client);
    }

    @Override
    public void onLoadPackageCheckFail(File patchFile, int expect) {
        super.onLoadPackageCheckFail(patchFile, expect);
        // Sends the patch path with the expected value turned into text.
        PatchReporter.sendReport(StringDecryptor.decrypt(""),
                patchFile.getAbsolutePath(), String.valueOf(expect));
    }

    @Override
    public void onLoadFileMd5Mismatch(File patchFile, int stage) {
        super.onLoadFileMd5Mismatch(patchFile, stage);
    }

    @Override
    public boolean retryPatch() {
        boolean handled = super.retryPatch();

        return handled;
    }

    @Override
    public void onLoadInterpret(int stage, Throwable tr) {
        super.onLoadInterpret(stage, tr);

        // A null throwable reports a null message instead of throwing.
        PatchReporter.reportFailure(StringDecryptor.decrypt(""),
                tr != null ? tr.getMessage() : null);
    }

    @Override
    public void onLoadPatchListenerReceiveFail(File patchFile, int stage) {
        super.onLoadPatchListenerReceiveFail(patchFile, stage);
        // Only the stage is reported, as text; the patch file is not passed on.
        PatchReporter.reportFailure(StringDecryptor.decrypt(""),
                String.valueOf(stage));
    }

    @Override
    public void checkAndCleanPatch() {
        super.checkAndCleanPatch();
    }

    @Override
    public void onLoadException(Throwable tr, int errorCode) {
        super.onLoadException(tr, errorCode);
        // Reports the error code as text and the message, null when no throwable is given.
        PatchReporter.sendReport(StringDecryptor.decrypt(""),
                String.valueOf(errorCode),
                tr != null ? tr.getMessage() : null);
    }

    @Override
    public void onLoadResult(File patchFile, int pathType, long elapsed) {
        super.onLoadResult(patchFile, pathType, elapsed);
    }

    @Override
    public void onLoadFileNotFound(File patchFile, int returnCode, boolean b1) {
        super.onLoadFileNotFound(patchFile, returnCode, b1);

        // Sends the missing file's path with the return code as text.
        PatchReporter.sendReport(StringDecryptor.decrypt(""),
                patchFile.getAbsolutePath(), String.valueOf(returnCode));
    }

    @Override
    public void onLoadPatchInfoCorrupted(String installVersion, String currentVersion, File newDex) {
        super.onLoadPatchInfoCorrupted(installVersion, currentVersion, newDex);
    }

    @Override
    public void onLoadPatchVersionChanged(String installVersion, String currentVersion, File newDex, String param) {
        super.onLoadPatchVersionChanged(installVersion, currentVersion, newDex, param);
    }
}
