/*
 * Shows one of three crash dialogs, chosen by an int dialogType and carrying a Parcelable
 * ReportData. show() passes both in fragment arguments, and onCreate reads them back from the
 * arguments or from saved state. The report dialog lets the user send a report, open
 * CrashDetailsActivity, or skip, which deletes cached files on a background thread and then kills
 * the process. The restart dialog relaunches the app's launch activity or just quits, and both of
 * its buttons kill the process. If there is no report or no activity, the activity or the process
 * is ended instead of showing anything.
 */
package app.crash.ui;

import app.bootstrap.StringDecryptor;
import app.cache.backup.CacheBackup;
import app.cache.backup.CacheCleaner;
import app.cache.backup.PrefsHelper;

import app.crash.core.StringIds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.didiglobal.booster.instrument.ShadowThread;

import org.crashrecovery.service.CrashDetailsActivity;

public class CrashDialogFragment extends DialogFragment {
    /**
     * Set in onCreate from the arguments or saved state, read by onCreateDialog and written back
     * in onSaveInstanceState.
     */
    public int dialogType;
    /**
     * If this stays null, onCreate ends the activity, and the report and restart dialogs refuse to
     * build.
     */
    public ReportData report;

    /**
     * Needs only the activity, not the report; its one Close button dismisses the dialog and
     * finishes the activity without killing the process.
     */
    public final Dialog createExitDialog()
    {
        final Activity activity = getActivity();
        if (activity == null) return null;

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringIds.CRASH_TITLE);
        builder.setMessage(StringIds.EXIT_MESSAGE);

        builder.setNegativeButton(StringIds.CLOSE_BUTTON,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        CrashDialogFragment.this.dismiss();
                        CrashDialogFragment.this.getActivity().finish();
                    }
                }
                                 );

        return builder.create();
    }

    /**
     * Requires an attached activity, since getActivity() is dereferenced before the process is
     * killed.
     */
    public final void finishAndKill()
    {
        getActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public final Dialog createReportDialog()
    {
        final Activity activity = getActivity();
        if (activity == null || this.report == null) return null;

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringIds.CRASH_TITLE);
        // The report's package name is the format argument of REPORT_MESSAGE.
        builder.setMessage(getString(StringIds.REPORT_MESSAGE, this.report.packageName));
        builder.setPositiveButton(StringIds.SEND_REPORT_BUTTON,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        CrashDialogFragment.this.dismiss();
                        // Stores true through PrefsHelper before the exit dialog and the report
                        // task start.
                        PrefsHelper.commitBoolean(CrashDialogFragment.this.getActivity(), true);
                        // Opens this fragment type again with dialogType 2, the exit dialog, using
                        // the activity captured when the dialog was built.
                        CrashDialogFragment.showCrashDetails(activity, CrashDialogFragment.getReport(CrashDialogFragment.this));
                        final CrashReportTask task = new CrashReportTask(activity, CrashDialogFragment.getReport(CrashDialogFragment.this));
                        task.execute();
                    }
                }
                                 );
        builder.setNeutralButton(getString(StringIds.DETAILS_BUTTON),
                new DialogInterface.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent = new Intent(CrashDialogFragment.this.getActivity(), CrashDetailsActivity.class);
                        // The report's package name is the only extra the details screen receives.
                        intent.putExtra(StringDecryptor.decrypt(""), CrashDialogFragment.getReport(CrashDialogFragment.this).packageName);
                        CrashDialogFragment.this.startActivity(intent);
                    }
                }
                                 );
        builder.setNegativeButton(StringIds.SKIP_REPORT_BUTTON, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                CrashDialogFragment.this.dismiss();
                // The activity is finished at once, while cleanup and the delayed kill go on in
                // the background.
                CrashDialogFragment.exitAppAfterCleanup(activity, CrashDialogFragment.getReport(CrashDialogFragment.this).reportFile);
                CrashDialogFragment.this.getActivity().finish();
            }
        }

                                 );

        return builder.create();
    }

    public final Dialog createRestartDialog(boolean isSevere)
    {
        final Activity activity = getActivity();
        if (activity == null || this.report == null) return null;

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringIds.CRASH_TITLE);
        // The severe or normal message, each formatted with the report's package name.
        String msg = getString(isSevere ? StringIds.SEVERE_RESTART_MESSAGE : StringIds.RESTART_MESSAGE, this.report.packageName);
        builder.setMessage(msg);

        builder.setPositiveButton(StringIds.RESTART_BUTTON,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dismiss();

                        try {
                            Context ctx = activity;
                            PackageManager pm = ctx.getPackageManager();
                            // getLaunchIntentForPackage can return null; setFlags then throws, the
                            // empty catch skips the restart, and exitProcess still kills this
                            // process.
                            Intent intent = pm.getLaunchIntentForPackage(ctx.getPackageName());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent);

                        } catch (Exception e) {}

                        // Runs whether or not the relaunch succeeded.
                        exitProcess(CrashDialogFragment.this);
                    }
                }
                                 );

        builder.setNegativeButton(StringIds.QUIT_BUTTON,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dismiss();
                        exitProcess(CrashDialogFragment.this);
                    }
                }
                                 );
        return builder.create();
    }

    /**
     * Static helper for the anonymous listeners; it does the same as calling finishAndKill on the
     * given fragment.
     */
    public static void exitProcess(final CrashDialogFragment dialog)
    {
        dialog.finishAndKill();
    }

    @Override
    public void dismiss()
    {
        // Allowing state loss means a dismiss from a button after onSaveInstanceState does not
        // throw.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceBundle)
    {
        super.onCreate(savedInstanceBundle);

        // Arguments take priority; saved state is read below only if they gave no report.
        Bundle extras = getArguments();
        if (extras != null) {
            this.report = ((ReportData) extras.getParcelable(StringDecryptor.decrypt("")));
            this.dialogType = extras.getInt(StringDecryptor.decrypt(""));
        }

        if ((this.report == null) && (savedInstanceBundle != null)) {
            Bundle bundle = savedInstanceBundle.getBundle(StringDecryptor.decrypt(""));
            if (bundle != null) {
                this.report = ((ReportData) bundle.getParcelable(StringDecryptor.decrypt("")));
                this.dialogType = bundle.getInt(StringDecryptor.decrypt(""));
            }
        }
        // Without a report there is nothing to show: finish the host activity, or exit the process
        // if no activity is attached.
        if (this.report == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            else {
                System.exit(0);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceBundle)
    {
        // 1 = report dialog, 2 = exit dialog, anything else = restart dialog
        Dialog dialog;
        if (1 == this.dialogType) {
            dialog = createReportDialog();
        }
        else if (2 == this.dialogType) {
            dialog = createExitDialog();
        }
        else {
            // Value 3 passes true and picks SEVERE_RESTART_MESSAGE; every other value picks
            // RESTART_MESSAGE.
            boolean isMinor = 3 == this.dialogType;
            dialog = createRestartDialog(isMinor);
        }

        // Back presses and outside taps cannot close it, so the user must pick a button.
        setCancelable(false);
        // A null dialog means the activity or the report was missing, so the process exits rather
        // than showing nothing.
        if (dialog == null) {
            System.exit(0);
        }
        return dialog;
    }

    public static ReportData getReport(CrashDialogFragment dialog)
    {
        return dialog.report;
    }

    public static void show(Activity activity, int dialogType, ReportData report)
    {
        // A null or finishing activity gets no dialog.
        if ((activity == null) || (activity.isFinishing())) {
            return;
        }

        DialogFragment fragment = new CrashDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(StringDecryptor.decrypt(""), report);
        args.putInt(StringDecryptor.decrypt(""), dialogType);
        fragment.setArguments(args);

        // The fragment tag is a prefix plus the dialog type, so report and exit dialogs get
        // different tags.
        fragment.show(activity.getFragmentManager(), StringDecryptor.decrypt("") + dialogType);
    }

    public static void showReportDialog(Activity activity, ReportData report)
    {
        // Type 1 builds the report dialog in onCreateDialog.
        show(activity, 1, report);
    }

    public static void showCrashDetails(Activity activity, ReportData report)
    {
        // Type 2 builds the exit dialog, not a details screen.
        show(activity, 2, report);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Report and type are nested in one bundle under a single key; onCreate reads it only when
        // the arguments give no report.
        Bundle bundle = new Bundle();
        bundle.putParcelable(StringDecryptor.decrypt(""), this.report);
        bundle.putInt(StringDecryptor.decrypt(""), this.dialogType);
        outState.putBundle(StringDecryptor.decrypt(""), bundle);
    }

    public static void exitAppAfterCleanup(final Context context, final CacheBackup backup)
    {
        // Cleanup runs off the UI thread; the thread is named in the constructor and again through
        // setThreadName before it starts.
        Thread t = new ShadowThread(new Runnable() {
            @Override
            public void run()
            {
                // A null backup skips only the cache-directory delete; legacy files are still
                // removed and the count incremented.
                if (backup != null) {
                    backup.deleteCacheDir();
                }
                CacheCleaner.deleteLegacyFiles(context);
                PrefsHelper.incrementCount(context);

                try {
                    // Waits two seconds before the kill; an interrupt cuts the wait short, but the
                    // process is still killed.
                    Thread.sleep(2000);

                } catch (InterruptedException ignored) {}

                android.os.Process.killProcess(android.os.Process.myPid());
            }

        }

                                   , StringDecryptor.decrypt(""));
        ShadowThread.setThreadName(t, StringDecryptor.decrypt(""));
        t.start();
    }
}
