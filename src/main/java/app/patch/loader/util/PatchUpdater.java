package app.patch.loader.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;

import app.config.registry.ConfigRegistry;
import app.patch.listener.FileCallback;
import app.patch.listener.PatchInfo;
import app.patch.listener.UpdateListener;
import app.sdk.util.AppInfo;

/**
 * Keeps the app's Tinker patch current: reads the patch the remote config asks for, downloads it,
 * checks its MD5 and hands it to Tinker. Runs on its own thread; what = 1 after Tinker is installed,
 * 2 to check, 3 when the patch config changed, 4 when a download is done.
 */
public final class PatchUpdater implements UpdateListener {

    public static final int MSG_INSTALLED = 1;
    public static final int MSG_CHECK = 2;
    public static final int MSG_CONFIG_CHANGED = 3;
    public static final int MSG_DOWNLOADED = 4;

    private static volatile PatchUpdater instance;

    public ApplicationLike application;
    public Handler handler;
    /** The patch being downloaded or applied; null when none. */
    public volatile UpdateInfo target;
    private volatile boolean registered;

    public static PatchUpdater getInstance() {
        if (instance == null) {
            synchronized (PatchUpdater.class) {
                if (instance == null) {
                    instance = new PatchUpdater();
                }
            }
        }
        return instance;
    }

    /** Starts the updater's thread. */
    public static void initialize() {
        PatchUpdater updater = getInstance();
        synchronized (updater) {
            if (updater.handler == null) {
                HandlerThread thread = new HandlerThread(PatchUpdater.class.getSimpleName());
                thread.start();
                updater.handler = new UpdateHandler(updater, thread.getLooper());
            }
        }
    }

    /** After the privacy consent: follows the patch config and checks it now. */
    public void register() {
        registered = true;
        ConfigRegistry.PropertyResolver resolver = ConfigRegistry.getPropertyResolver();
        if (resolver != null) {
            resolver.registerListener(new PatchResultListener(), PatchResultListener.CONFIG_KEY);
        }
        scheduleCheck();
    }

    @Override
    public void scheduleCheck() {
        if (handler != null) {
            handler.removeMessages(MSG_CHECK);
            handler.sendEmptyMessage(MSG_CHECK);
        }
    }

    /** Tinker is installed: notes the loaded patch for the reports and watches the process for a restart. */
    private void onInstalled() {
        Context context = AppInfo.getContext();
        String version = application != null ? TinkerPatchUtil.readPatchVersion(application) : "";
        PatchReporter.setPatchInfo(version, ShareTinkerInternals.getProcessName(context));
        if (TinkerPatchUtil.shouldMonitorProcess()) {
            ProcessMonitor.registerLifecycleCallbacks();
            ProcessMonitor.startWatchdog();
        }
    }

    /** Downloads the patch the config asks for, unless it is loaded or already under way. */
    private void checkForUpdate() {
        if (!registered || application == null) {
            return;
        }
        UpdateInfo info = readUpdateInfo();
        if (info == null || !info.shouldApply
                || TextUtils.isEmpty(info.patchUrl) || TextUtils.isEmpty(info.patchMd5)) {
            return;
        }
        if (info.patchMd5.equals(TinkerApplicationHelper.getCurrentVersion(application))) {
            return;
        }
        UpdateInfo current = target;
        if (current != null && info.patchMd5.equals(current.patchMd5)) {
            return;
        }
        target = info;
        File file = new File(AppInfo.getContext().getCacheDir(), info.patchMd5);
        PatchDownloader.download(info, file, new FileCallback() {
            @Override
            public void onDownloaded(File downloaded) {
                handler.obtainMessage(MSG_DOWNLOADED, downloaded).sendToTarget();
            }
        });
    }

    /** Gives a downloaded patch to Tinker once its MD5 matches the target's. */
    private void applyPatch(File file) {
        if (TinkerPatchUtil.verifyPatchFile(file, target)) {
            TinkerInstaller.onReceiveUpgradePatch(AppInfo.getContext(), file.getAbsolutePath());
        } else {
            file.delete();
            target = null;
        }
    }

    /** The patch the remote config names; none while no remote-config reader is installed (the analytics SDK installs it). */
    private UpdateInfo readUpdateInfo() {
        ConfigRegistry.PropertyResolver resolver = ConfigRegistry.getPropertyResolver();
        if (resolver == null) {
            return null;
        }
        String json = resolver.resolveString(PatchResultListener.CONFIG_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UpdateInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The patch the config asks for. */
    public static final class UpdateInfo implements PatchInfo {
        public boolean shouldApply;
        public String patchMd5;
        public String patchUrl;

        @Override
        public String getPatchName() {
            return patchUrl;
        }

        @Override
        public String getPatchMd5() {
            return patchMd5;
        }
    }

    /** Adds the loaded patch version to each analytics record. */
    public static final class LogCallback implements ConfigRegistry.ContextCallbackRegistrar {
        public final PatchUpdater updater;

        public LogCallback(PatchUpdater updater) {
            this.updater = updater;
        }

        @Override
        public void onContext(Bundle bundle, Context context) {
            if (updater.application != null) {
                bundle.putString("patch_version", PatchReporter.patchVersion);
            }
        }
    }

    public static final class UpdateHandler extends Handler {
        public final PatchUpdater updater;

        public UpdateHandler(PatchUpdater updater, Looper looper) {
            super(looper);
            this.updater = updater;
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            switch (message.what) {
                case MSG_INSTALLED:
                    updater.onInstalled();
                    break;
                case MSG_CHECK:
                case MSG_CONFIG_CHANGED:
                    updater.checkForUpdate();
                    break;
                case MSG_DOWNLOADED:
                    updater.applyPatch((File) message.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
