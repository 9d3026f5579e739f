package app.crash.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cache.backup.AppState;
import app.cache.backup.CacheBackup;
import app.cache.backup.PrefsHelper;
import app.crash.handler.CrashExceptionHandler;
import app.crash.handler.HandlerFactory;
import app.crash.report.ActivityNameTracker;
import app.crash.report.CacheFileReporter;
import app.crash.report.CommandOutputCrashHandler;
import app.crash.report.CrashFilter;
import app.crash.report.CrashReporter;
import app.crash.report.DisplayInfoReporter;
import app.crash.report.MemoryInfoReporter;
import app.crash.report.PackageLogCollector;
import app.crash.report.StorageInfo;
import app.crash.report.TextFileReporter;
import app.crash.ui.CrashDialogFragment;
import app.crash.ui.ReportData;
import app.sdk.util.AppInfo;
import lib.crash.capture.TagProvider;
import org.crashrecovery.service.CrashDetailsActivity;

/**
 * The app's own crash capture: puts the app's uncaught-exception handler
 * (app.crash.handler.LoggingExceptionHandler) in front of the process's default one,
 * writes each uncaught throwable to the log under the provider's tag, and tells the
 * app's main process from its other processes, which the capture leaves alone.
 * Each uncaught throwable is also written down as a report (CrashReport2 over a CacheBackup) that
 * the collectors of app.crash.report fill; the report is saved in the app's files, and the first
 * activity shown after the next start offers it (CrashDialogFragment: send, show or skip).
 */
public final class CrashBridge {

    private static Application application;
    private static TagProvider tagProvider;
    /** The default handler found at install time, put back by stopCapture. */
    private static Thread.UncaughtExceptionHandler previousHandler;
    /** The handler installed by initCapture. */
    private static Thread.UncaughtExceptionHandler installedHandler;
    private static volatile boolean capturing;
    private static final List<CrashHandler> collectors = new ArrayList<>();
    private static boolean offered;
    private static Application collectorsApp;

    private CrashBridge() {
    }

    /** Starts capturing the process's uncaught exceptions; a second call keeps the first install. */
    public static synchronized void initCapture(Application app, TagProvider provider) {
        application = app;
        tagProvider = provider;
        capturing = true;
        if (collectorsApp != app) {
            collectorsApp = app;
            offered = false;
            collectors.clear();
            AppState.launchTimeSec = System.currentTimeMillis() / 1000L;
            AppState.reportEnabled = PrefsHelper.getConsent(app);
            addCollectors(app);
            app.registerActivityLifecycleCallbacks(new ReportOffer());
        }
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashExceptionHandler) {
            return;
        }
        previousHandler = current;
        // with no default handler the thread dies as the VM would have it: the trace goes to stderr
        Thread.UncaughtExceptionHandler delegate = current != null
                ? current
                : (thread, throwable) -> throwable.printStackTrace();
        installedHandler = HandlerFactory.wrapDefault(delegate);
        Thread.setDefaultUncaughtExceptionHandler(installedHandler);
    }

    /** Stops capturing (another crash service takes over): the handler found at install time is put back. */
    public static synchronized void stopCapture() {
        capturing = false;
        if (installedHandler != null && Thread.getDefaultUncaughtExceptionHandler() == installedHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        installedHandler = null;
        previousHandler = null;
    }

    /** Whether the capture leaves this process alone: any process of the app but its main one. */
    public static boolean isIgnored(String processName) {
        Application app = application;
        if (app == null || TextUtils.isEmpty(processName)) {
            return false;
        }
        String mainProcess = app.getApplicationInfo() != null ? app.getApplicationInfo().processName : null;
        if (TextUtils.isEmpty(mainProcess)) {
            mainProcess = app.getPackageName();
        }
        return !processName.equals(mainProcess);
    }

    /** Writes an uncaught throwable to the log under the provider's tag while capturing. */
    public static void reportThrowable(Throwable throwable) {
        if (!capturing || throwable == null) {
            return;
        }
        TagProvider provider = tagProvider;
        String tag = provider != null ? provider.getTag() : null;
        Log.e(tag != null ? tag : CrashBridge.class.getSimpleName(), String.valueOf(throwable), throwable);
        captureReport(Thread.currentThread(), throwable);
    }

    private static void addCollectors(Application app) {
        collectors.add(new ActivityNameTracker(app));
        collectors.add(new CrashReporter(app, new AppIds()));
        collectors.add(new StorageInfo());
        collectors.add(new MemoryInfoReporter());
        collectors.add(new DisplayInfoReporter(app));
        collectors.add(new PackageLogCollector(app));
        collectors.add(new CacheFileReporter(app));
        collectors.add(new TextFileReporter());
        collectors.add(new CommandOutputCrashHandler());
        collectors.add(new CrashFilter());
    }

    /** Where the reports are kept. */
    public static File reportsDir(Context context) {
        File dir = new File(context.getFilesDir(), "crash_reports");
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the report of a throwable: every collector fills it in turn (one that fails leaves the
     * others theirs), then it is saved for the next start. Null while nothing is capturing.
     */
    public static synchronized CacheBackup captureReport(Thread thread, Throwable throwable) {
        Application app = application;
        if (app == null || !capturing) {
            return null;
        }
        AppState.uptimeSec = SystemClock.elapsedRealtime() / 1000L;
        CrashReport2 report = CrashReport2.create(app, throwable);
        for (CrashHandler collector : collectors) {
            try {
                collector.reportCrash(report, thread, throwable);
                collector.collectOnCrash(report, thread, throwable);
                collector.handleCrash(report, thread, throwable);
            } catch (Throwable failed) {
                Log.w(CrashBridge.class.getSimpleName(), collector.getClass().getSimpleName(), failed);
            }
        }
        Parcel parcel = Parcel.obtain();
        report.attachments.writeToParcel(parcel, 0);
        parcel.recycle();
        PrefsHelper.setSavedLong(app, System.currentTimeMillis());
        return report.attachments;
    }

    /** The newest saved report, or null. */
    public static CacheBackup getPendingReport(Context context) {
        File newest = null;
        File[] files = reportsDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (newest == null || file.getName().compareTo(newest.getName()) > 0)) {
                    newest = file;
                }
            }
        }
        if (newest == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeString(newest.getAbsolutePath());
            parcel.setDataPosition(0);
            return CacheBackup.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Deletes a report that has been sent. */
    public static void deleteReport(CacheBackup report) {
        report.deleteCacheDir();
        report.backupFile.delete();
    }

    /**
     * Offers the saved report over the first activity shown after the start. The fragment's own
     * show() keeps the report and the dialog type under one hidden argument key, where the type
     * overwrites the report, so the report goes into the fragment's fields.
     */
    static final class ReportOffer implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            if (offered || activity instanceof CrashDetailsActivity) {
                return;
            }
            offered = true;
            CacheBackup pending = getPendingReport(activity);
            if (pending != null && !activity.isFinishing()) {
                CrashDialogFragment dialog = new CrashDialogFragment();
                dialog.report = new ReportData(activity.getPackageName(), pending);
                dialog.dialogType = 1;
                dialog.show(activity.getFragmentManager(), CrashDialogFragment.class.getSimpleName());
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** The app's ids for the report. */
    static final class AppIds implements CrashReporter.ReportIdProvider {
        @Override
        public String getAppVersion() {
            return AppInfo.getVersionName();
        }

        @Override
        public String getUserId() {
            return AppInfo.getUserId();
        }

        @Override
        public String getSessionId() {
            return String.valueOf(AppState.launchTimeSec);
        }

        @Override
        public String getChannelId() {
            return AppInfo.getChannelId();
        }
    }
}
