package app.patch.loader.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;

import app.bootstrap.StringDecryptor;
import common.hotfix.tinker.support.reporter.BaseLoadReporter;

@SuppressLint("LongLogTag")
public final class ReportingPatchListener2 extends BaseLoadReporter {

    public ReportingPatchListener2(Context client) {
        super(client);
    }

    @Override
    public void onPackageCheckFailed(File patchFile, int expect) {
        super.onPackageCheckFailed(patchFile, expect);
        PatchReporter.reportDetails(StringDecryptor.decrypt(""),
                patchFile.getAbsolutePath(), String.valueOf(expect));
    }

    @Override
    public void onFileMismatch(File patchFile, int stage) {
        super.onFileMismatch(patchFile, stage);
    }

    @Override
    public boolean shouldRetry() {
        boolean handled = super.shouldRetry();

        return handled;
    }

    @Override
    public void onInterpretFailed(int stage, Throwable tr) {
        super.onInterpretFailed(stage, tr);

        PatchReporter.reportMessage(StringDecryptor.decrypt(""),
                tr != null ? tr.getMessage() : null);
    }

    @Override
    public void onPatchInfoFailed(File patchFile, int stage) {
        super.onPatchInfoFailed(patchFile, stage);
        PatchReporter.reportMessage(StringDecryptor.decrypt(""),
                String.valueOf(stage));
    }

    @Override
    public void onLoadSkipped() {
        super.onLoadSkipped();
    }

    @Override
    public void onLoadException(Throwable tr, int errorCode) {
        super.onLoadException(tr, errorCode);
        PatchReporter.reportDetails(StringDecryptor.decrypt(""),
                String.valueOf(errorCode),
                tr != null ? tr.getMessage() : null);
    }

    @Override
    public void onLoadResult(File patchFile, int pathType, long elapsed) {
        super.onLoadResult(patchFile, pathType, elapsed);
    }

    @Override
    public void onFileNotFound(File patchFile, int returnCode, boolean b1) {
        super.onFileNotFound(patchFile, returnCode, b1);

        PatchReporter.reportDetails(StringDecryptor.decrypt(""),
                patchFile.getAbsolutePath(), String.valueOf(returnCode));
    }

    @Override
    public void onPatchInfoCorrupted(String installVersion, String currentVersion, File newDex) {
        super.onPatchInfoCorrupted(installVersion, currentVersion, newDex);
    }

    @Override
    public void onVersionChanged(String installVersion, String currentVersion, File newDex, String param) {
        super.onVersionChanged(installVersion, currentVersion, newDex, param);
    }
}
