/*
 * Fills a crash report's key-value data with package, process, device, preference, stack-trace,
 * signing and APK-file details. reportCrash does most of the work in one pass, then calls
 * collectDeviceInfo, collectAppVersion and collectRuntimeInfo, which each catch their own failures
 * so one missing value does not stop the others. A separate summary string is built alongside the
 * report data and written to the error log at the end. Keys and several values come from
 * StringDecryptor.decrypt, and the Context and ReportIdProvider given to the constructor are used
 * throughout.
 */
package app.crash.report;

import app.bootstrap.StringDecryptor;
import app.carrier.DeviceInfo;
import app.cache.backup.AppState;
import app.crash.core.CrashHandler;
import app.crash.core.CrashReport2;
import app.crash.core.CrashReport2.ReportData;
import app.crash.core.CrashUtils;
import app.cache.backup.PrefsHelper;
import app.enums.FileUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.TimeZone;

public class CrashReporter extends CrashHandler {
    /**
     * Key under which either the stack trace or the trace of the failure to build it is stored.
     */
    public static final String stackTraceKey = StringDecryptor.decrypt("");
    public Context context;
    public ReportIdProvider idProvider;

    public CrashReporter(Context context, ReportIdProvider idProvider) {
        this.context = context;
        this.idProvider = idProvider;
    }

    /**
     * Adds SDK level, model, manufacturer and primary ABI from android.os.Build; any throwable is
     * ignored, so entries written before a failure stay in the report.
     */
    public final void collectDeviceInfo(CrashReport2 report) {
        try {
            ReportData data = report.getData();
            data.put(StringDecryptor.decrypt(""), String.valueOf(android.os.Build.VERSION.SDK_INT));
            data.put(StringDecryptor.decrypt(""), android.os.Build.MODEL);
            data.put(StringDecryptor.decrypt(""), String.valueOf(android.os.Build.MANUFACTURER));
            data.put(StringDecryptor.decrypt(""), android.os.Build.CPU_ABI);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Parses each signature as a certificate with the factory type from StringDecryptor and joins
     * the issuer names with a separator, trimming the ends. If any signature fails to parse or
     * cast, null is returned and the whole list is lost. An empty array gives an empty string.
     */
    public final String getCertIssuers(Signature[] signatures) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance(StringDecryptor.decrypt(""));
            StringBuilder sb = new StringBuilder();
            for (Signature next : signatures) {
                X509Certificate x509Certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(next.toByteArray()));
                sb.append(x509Certificate.getIssuerDN().toString());
                sb.append(StringDecryptor.decrypt(""));
            }
            return sb.toString().trim();
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Writes versionName, a separator and versionCode for two package names, each looked up with
     * flags 0.
     */
    public final void collectAppVersion(ReportData data) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // The first lookup has its own catch, so a failure there does not skip the second
            // package; a failure in the second only loses that entry.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(StringDecryptor.decrypt(""), 0);
                String str = packageInfo.versionName + StringDecryptor.decrypt("") + packageInfo.versionCode;
                data.put(StringDecryptor.decrypt(""), str);
            } catch (Throwable ignore) {
            }
            PackageInfo packageInfo2 = packageManager.getPackageInfo(StringDecryptor.decrypt(""), 0);
            String str2 = packageInfo2.versionName + StringDecryptor.decrypt("") + packageInfo2.versionCode;
            data.put(StringDecryptor.decrypt(""), str2);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Records the session id, launch and uptime seconds from AppState, a flag string chosen by
     * AppState.reportEnabled, a saved long, and a difference derived from the session id.
     */
    public final void collectRuntimeInfo(CrashReport2 report) {
        try {
            ReportData data = report.getData();
            String fixedSize = idProvider.getSessionId();
            data.put(StringDecryptor.decrypt(""), fixedSize);
            data.put(StringDecryptor.decrypt(""), String.valueOf(AppState.launchTimeSec));
            data.put(StringDecryptor.decrypt(""), String.valueOf(AppState.uptimeSec));
            data.put(StringDecryptor.decrypt(""), String.valueOf(StringDecryptor.decrypt(AppState.reportEnabled ? "" : "")));
            // Integer division truncates, so a saved value of 1500 is written as 1.
            data.put(StringDecryptor.decrypt(""), String.valueOf(PrefsHelper.getSavedLong(context) / 1000L));
            // -2 when the session id is not numeric, -1 when either value is unset
            long j = -2L;
            try {
                long parseLong = Long.parseLong(fixedSize);
                // Values of 1 or less count as unset: session id "5000" with launchTimeSec 4200
                // gives 800, while "0" gives -1. A null session id makes parseLong throw
                // NumberFormatException, so -2 is kept.
                if (parseLong <= 1 || AppState.launchTimeSec <= 1) {
                    j = -1;
                } else {
                    j = parseLong - AppState.launchTimeSec;
                }
            } catch (NumberFormatException ignored) {
            }
            data.put(StringDecryptor.decrypt(""), String.valueOf(j));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Writes fixed package, process and preference entries first, then the stack trace, install
     * and user entries, then signing and APK details, and finally runs the three collect methods.
     * The steps before the first try block have no catch, so a throw there ends reporting before
     * any later entry is added.
     */
    @Override
    public void reportCrash(CrashReport2 report, Thread thread, Throwable th) {
        ReportData data = report.getData();
        // Summary text logged at the end; 400 is only the initial capacity and the builder grows
        // as needed.
        StringBuilder sb = new StringBuilder(400);
        String packageName = context.getPackageName();
        data.put(StringDecryptor.decrypt(""), packageName);
        data.put(StringDecryptor.decrypt(""), CrashUtils.getProcessName(idProvider));
        data.put(StringDecryptor.decrypt(""), context.getApplicationInfo().dataDir);
        data.put(StringDecryptor.decrypt(""), TimeZone.getDefault().getDisplayName());
        data.put(StringDecryptor.decrypt(""), FileUtils.getSystemInfo());
        data.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        data.put(StringDecryptor.decrypt(""), PrefsHelper.getString(context, StringDecryptor.decrypt("")) + StringDecryptor.decrypt("") + PrefsHelper.getInt(context, StringDecryptor.decrypt(""), -1));
        data.put(StringDecryptor.decrypt(""), FileUtils.getSystemInfo());
        sb.append(StringDecryptor.decrypt("") + FileUtils.getSystemInfo());
        data.put(StringDecryptor.decrypt(""), String.valueOf(PrefsHelper.getCount(context)));

        // The Android ID lookup is guarded on its own so a failure there does not prevent the
        // stack trace from being stored.
        try {
            String str = DeviceInfo.getAndroidId(context);
            data.put(StringDecryptor.decrypt(""), str);
        } catch (Throwable ignore) {
        }

        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // After the top trace, walks the cause chain until getCause returns null, writing each
            // cause's own trace into the same writer.
            th.printStackTrace(printWriter);
            while (true) {
                th = th.getCause();
                if (th == null) {
                    break;
                }
                th.printStackTrace(printWriter);
            }
            String stackTrace = stringWriter.toString();
            printWriter.close();
            data.put(stackTraceKey, stackTrace);
        } catch (Throwable th2) {
            StringWriter stringWriter2 = new StringWriter();
            PrintWriter printWriter2 = new PrintWriter(stringWriter2);
            th2.printStackTrace(printWriter2);
            data.put(stackTraceKey, StringDecryptor.decrypt("") + stringWriter2.toString());
            printWriter2.close();
        }

        data.put(StringDecryptor.decrypt(""), String.valueOf(FileUtils.getInstallInfo(context)));
        String extraInfo = CrashUtils.getExtraInfo(idProvider);
        // The extra info entry is stored only when non-empty, but the summary appends it
        // regardless, so a null value shows as the text null there.
        if (!TextUtils.isEmpty(extraInfo)) {
            data.put(StringDecryptor.decrypt(""), extraInfo);
        }
        data.put(StringDecryptor.decrypt(""), idProvider.getUserId());
        sb.append(StringDecryptor.decrypt("") + extraInfo);
        sb.append(StringDecryptor.decrypt("") + idProvider.getUserId());
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_SIGNATURES fills packageInfo.signatures for the hash and issuer entries below.
            // Any throw in this block skips the remaining signing and APK entries but not the
            // collect calls after it.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            data.put(StringDecryptor.decrypt(""), packageManager.getInstallerPackageName(packageName));
            if (packageInfo != null) {
                data.put(StringDecryptor.decrypt(""), String.valueOf(packageInfo.versionCode));
                sb.append(StringDecryptor.decrypt("") + packageInfo.versionCode);
                boolean z = true;
                // Bit 1 of applicationInfo.flags is ApplicationInfo.FLAG_SYSTEM, so this records
                // whether the app is installed as a system app.
                if ((packageInfo.applicationInfo.flags & 1) != 1) {
                    z = false;
                }
                data.put(StringDecryptor.decrypt(""), String.valueOf(z));
                try {
                    // The hash and issuer entries each have their own catch, so either can fail
                    // without losing the APK entry that follows.
                    String hex = FileUtils.toHex(FileUtils.hashSignatures(packageInfo.signatures));
                    data.put(StringDecryptor.decrypt(""), hex);
                    sb.append(StringDecryptor.decrypt("") + hex);
                } catch (Throwable ignored) {
                }

                try {
                    // String.valueOf turns a null issuer list into the text null before it is
                    // URL-encoded with the charset name from StringDecryptor.
                    data.put(StringDecryptor.decrypt(""), URLEncoder.encode(String.valueOf(getCertIssuers(packageInfo.signatures)), StringDecryptor.decrypt("")));
                } catch (Throwable ignored) {
                }
                // With no source path, or a path that is not a readable file, a placeholder value
                // is stored instead of the file hash.
                if (TextUtils.isEmpty(packageInfo.applicationInfo.publicSourceDir)) {
                    data.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } else {
                    File file = new File(packageInfo.applicationInfo.publicSourceDir);
                    if (!file.isFile() || !file.canRead()) {
                        data.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    } else {
                        data.put(StringDecryptor.decrypt(""), String.valueOf(FileUtils.getFileHash(file)));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Each collect method catches its own errors, so a failure in one does not stop the next
        // or the final log call.
        collectDeviceInfo(report);
        collectAppVersion(report.getData());
        collectRuntimeInfo(report);
        Log.e(StringDecryptor.decrypt(""), sb.toString());
    }

     /**
      * Supplies the user and session ids written here and is passed to CrashUtils for the process
      * name and extra info.
      */
     public interface ReportIdProvider {
        String getAppVersion();
        String getUserId();
        String getSessionId();
        String getChannelId();
    }
}
