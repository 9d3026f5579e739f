/*
 * Static helpers around Tinker patches: reading a patch file's meta properties and the version
 * kept in them, trimming a prefix from Tinker ids, checking a downloaded file against the
 * updater's target MD5, and ending the current process. readPatchVersion finds the installed
 * patch's version file from the current patch id and hands it to readVersionFromFile, which trims
 * the value with stripPrefix. startKillerIfEnabled starts a KillerThread, which ends the process
 * through killProcess after thirty seconds.
 */
package app.patch.loader.util;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.booster.instrument.ShadowThread;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import app.sdk.util.AppInfo;
import app.bootstrap.StringDecryptor;

import java.io.File;
import java.util.Properties;

public class TinkerPatchUtil {

    public static Properties readPatchMeta(File patchFile) {
        return ShareTinkerInternals.fastGetPatchPackageMeta(patchFile);
    }

    public static void startKillerIfEnabled() {
        // The killer thread starts only when Tinker is enabled for the app context.
        if (Tinker.with(AppInfo.getContext()).isTinkerEnabled()) {
            final Thread thread = new KillerThread();
            ShadowThread.setThreadName(thread, StringDecryptor.decrypt(""));
            thread.start();
        }
    }

    public static String getTinkerPatchVersion() {
        return stripPrefix(ShareTinkerInternals.getManifestTinkerID(AppInfo.getContext()));
    }

    public static String[] getSupportedAbis() {
        // SUPPORTED_ABIS exists from API 21; older releases give a two-entry array of the primary
        // and secondary ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_ABIS;
        } else {
            return new String[] {Build.CPU_ABI, Build.CPU_ABI2};
        }
    }

    @NonNull
    public static String readPatchVersion(ApplicationLike applicationLike) {
        // Stays empty when Tinker reports no current patch id.
        String version = "";

        final String patchUuid = TinkerApplicationHelper.getCurrentVersion(applicationLike);
        if (!TextUtils.isEmpty(patchUuid)) {
            final File patchDirectory = TinkerApplicationHelper.getTinkerPatchDirectory(applicationLike);
            final String patchVersionDire = SharePatchFileUtil.getPatchVersionDirectory(patchUuid);
            // Builds patch directory, then the id's version directory, then the id's version file
            // inside it.
            final File patchVersionDirectory = new File(patchDirectory, patchVersionDire);
            final File patchVersionFile = new File(patchVersionDirectory,
                    SharePatchFileUtil.getPatchVersionFile(patchUuid));

            version = readVersionFromFile(patchVersionFile);
        }

        return version;
    }

    public static String readVersionFromFile(File patchFile) {
        final Properties meta = ShareTinkerInternals.fastGetPatchPackageMeta(patchFile);
        // With no readable meta the version is empty.
        if (meta != null) {
            // A missing property gives an empty string, which stripPrefix returns unchanged.
            final String value = meta.getProperty(StringDecryptor.decrypt(""), "");
            return stripPrefix(value);
        }
        return "";
    }

    @NonNull
    public static String stripPrefix(@Nullable String tinkerId) {
        if (tinkerId == null) {
            return "";
        }
        final String prefix = StringDecryptor.decrypt("");
        // Cuts a fixed ten characters only when the id starts with the prefix and is longer than
        // ten: a 14-character id with the prefix yields its last 4, while one of exactly ten stays
        // whole.
        if (tinkerId.startsWith(prefix) && tinkerId.length() > 10) {
            return tinkerId.substring(10);
        }
        return tinkerId;
    }

    /** Ends the patch the updater is working on, so that a later check may fetch one again. */
    public static void reset() {
        PatchUpdater.getInstance().target = null;
    }

    public static void killProcess() {
        // Ends this app's own process by its pid.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean verifyPatchFile(File patch, PatchUpdater.UpdateInfo target) {
        // Without a target, or one not marked to apply, the file is never read.
        if (target == null || !target.shouldApply) {
            return false;
        }

        // Files that Tinker's legality check rejects are refused before any hashing.
        if (!SharePatchFileUtil.isLegalFile(patch)) {
            return false;
        }

        final String md5 = SharePatchFileUtil.getMD5(patch);
        // Matches only when the file's MD5 equals the target's; a null digest never matches.
        if (target.patchMd5.equals(md5)) {
            return true;
        }

        return false;
    }

    public static boolean shouldMonitorProcess() {
        return ShareTinkerInternals.isInMainProcess(AppInfo.getContext());
    }
}
