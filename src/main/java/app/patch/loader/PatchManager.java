/*
 * Starts the hot-patch system through one-shot static entry points. installPatch runs once per
 * process: it wires Tinker with the reporting listeners, registers callbacks and receivers, and
 * hands the PatchUpdater singleton to PatchHolder. loadPatch registers the updater once, and only
 * when privacy consent is granted. loadNativeLibrary uses the ApplicationLike that installPatch
 * stored, so it can load a library from a patch only after installation.
 */
package app.patch.loader;

import app.bootstrap.StringDecryptor;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

import app.sdk.util.AppInfo;
import app.config.registry.ConfigRegistry;
import app.patch.loader.util.PatchUpdater;
import app.patch.loader.util.ProcessMonitor;
import app.patch.loader.util.ReportingPatchListener2;
import app.patch.loader.util.ReportingPatchListener;
import app.patch.loader.util.TinkerPatchUtil;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tinker.entry.ApplicationLike;

import java.util.concurrent.atomic.AtomicBoolean;

import org.tinker.AppTinkerResult;

public class PatchManager {

    /**
     * Each flag is flipped at most once by compareAndSet, so the guarded method body runs once
     * even under concurrent calls.
     */
    public static AtomicBoolean installedFlag = new AtomicBoolean(false);
    public static AtomicBoolean loadedFlag = new AtomicBoolean(false);

    public static boolean isLoaded() {
        return loadedFlag.get();
    }

    public static void loadPatch() {
        if (!loadedFlag.compareAndSet(false, true)) {
            return;
        }
        // The flag is set before this check, so if consent is not yet granted, later calls still
        // return early and registration does not run.
        if (AppInfo.isPrivacyGranted()) {
            PatchUpdater loader = PatchUpdater.getInstance();
            loader.register();
        }
    }

    public static boolean isInstalled() {
        return installedFlag.get();
    }

    public static void installPatch(ApplicationLike app) {
        if (!installedFlag.compareAndSet(false, true)) {
            return;
        }
        PatchUpdater loader = PatchUpdater.getInstance();
        Context context = AppInfo.getContext();
        // Must be stored before loadNativeLibrary is used, or that method goes straight to
        // System.loadLibrary.
        loader.application = app;
        UpgradePatchRetry config = UpgradePatchRetry.getInstance(context);
        config.setRetryEnable(true);
        // Arguments in Tinker's order are the load reporter, the patch reporter, the patch
        // listener, the result service class and the upgrade patch.
        TinkerInstaller.install(app, new ReportingPatchListener2(context), new ReportingPatchListener(context),
                new DefaultPatchListener(context), AppTinkerResult.class, new UpgradePatch());
        ConfigRegistry.registerCallback(new PatchUpdater.LogCallback(loader));
        ProcessMonitor.registerReceivers();
        loader.handler.sendEmptyMessage(1);
        PatchHolder.setInstaller(PatchUpdater.getInstance());
    }

    /**
     * Tries each supported ABI in order and returns on the first library Tinker loads. For
     * example, with ABIs arm64-v8a then armeabi-v7a, a miss on the first and a hit on the second
     * returns after the second.
     */
    public static void loadNativeLibrary(String libraryName) {
        ApplicationLike loader = PatchUpdater.getInstance().application;
        if (loader != null) {
            String[] abis = TinkerPatchUtil.getSupportedAbis();
            if (abis != null) {
                for (String abi : abis) {
                    if (!TextUtils.isEmpty(abi)) {
                        // The library path is a decrypted prefix followed by the ABI name; empty
                        // ABI entries are skipped.
                        if (TinkerApplicationHelper.loadLibraryFromTinker(loader, StringDecryptor.decrypt("").concat(String.valueOf(abi)), libraryName)) {
                            return;
                        }
                    }
                }
            }
        }
        // Reached when there is no stored application, no ABI list, or no patched copy loaded.
        System.loadLibrary(libraryName);
    }

    /**
     * Creates the updater singleton before calling its static initializer.
     */
    public static void setupPatch(ApplicationLike app) {
        PatchUpdater.getInstance();
        PatchUpdater.initialize();
    }
}
