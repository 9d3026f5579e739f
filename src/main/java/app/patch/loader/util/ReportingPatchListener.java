package app.patch.loader.util;

import lib.common.util.text.StringNormalizer;
import lib.hotfix.engine.core.report.BasePatchReporter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;
import java.util.Properties;

@SuppressLint("LongLogTag")
public final class ReportingPatchListener
        extends BasePatchReporter {

    public ReportingPatchListener(Context context) {
        super(context);
    }

    @Override
    public final void onPackageCheckFail(File file, int n) {
        super.onPackageCheckFail(file, n);
        PatchReporter.sendReport(StringNormalizer.normalize(""),
                StringNormalizer.normalize(""), String.valueOf(n));
    }

    @Override
    public final void onVersionCheckFail(File file, SharePatchInfo sharePatchInfo, String string) {
        super.onVersionCheckFail(file, sharePatchInfo, string);
        PatchReporter.sendReport(StringNormalizer.normalize(""),
                StringNormalizer.normalize(""), string);
    }

    @Override
    public final void onServiceStart(Intent intent) {
        super.onServiceStart(intent);
    }

    @Override
    public final void onPatchException(File file, Throwable throwable) {
        super.onPatchException(file, throwable);
        PatchReporter.sendReport(StringNormalizer.normalize(""),
                StringNormalizer.normalize(""), throwable.getMessage());
    }

    @Override
    public final void onExtractFail(File file, File file2, String string, int n) {
        super.onExtractFail(file, file2, string, n);
        PatchReporter.sendReport(StringNormalizer.normalize(""),
                StringNormalizer.normalize(""), String.valueOf(n));
    }

    @Override
    public final void onDexOptFail(File file, List<File> list, Throwable throwable) {
        super.onDexOptFail(file, list, throwable);
        PatchReporter.sendReport(StringNormalizer.normalize(""),
                StringNormalizer.normalize(""), throwable.getMessage());
    }

    @Override
    public final void onPatchResult(File file, boolean bl, long l) {
        super.onPatchResult(file, bl, l);
        Properties properties = TinkerPatchUtil.readPatchProperties(file);
        PatchReporter.reportFailure(StringNormalizer.normalize(bl ? "" : ""),
                properties != null ? properties.toString() : null);
        if (bl) {
            file.delete();
        }
        TinkerPatchUtil.reset();
    }

    @Override
    public final void onInfoCorrupted(File file, String string, String string2) {
        super.onInfoCorrupted(file, string, string2);
        PatchReporter.sendReport(StringNormalizer.normalize(""),
                StringNormalizer.normalize(""), string + StringNormalizer.normalize("") + string2);
    }
}
