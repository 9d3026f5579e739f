/*
 * Caches facts about the running app's own package in static fields: version code, install and
 * update times, target SDK, installer, and digests of the APK file and of the signing
 * certificates. It also offers lookups on other packages and a launcher for APK installs. A getter
 * that finds its field unset calls refreshCache, which reads PackageInfo on the caller's thread.
 * If either digest is still null, refreshCache also starts a background-priority thread to compute
 * it, no more often than every 20 minutes. Failures are swallowed, so callers see null, -1 or
 * false instead of exceptions.
 */
package app.carrier;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import androidx.core.content.FileProvider;

import app.bootstrap.StringDecryptor;

import com.didiglobal.booster.instrument.ShadowThread;

import java.io.File;
import java.security.MessageDigest;

public class AppPackageInfo {
    /**
     * 0 means not loaded yet; getVersionCode reloads through refreshCache while the value is 0 or
     * below.
     */
    public static int versionCode;
    /**
     * -1 marks "not loaded"; refreshCache overwrites it with PackageInfo.lastUpdateTime.
     */
    public static long lastUpdateTime = -1;

    /**
     * Null until set by computeApkHash or by refreshCache's background thread; a non-null value is
     * never recomputed.
     */
    public static String apkHash;
    public static String signatureHash;
    /**
     * -1 marks "not loaded"; filled from PackageInfo.firstInstallTime by refreshCache.
     */
    public static long installTime = -1;
    /**
     * -1 marks "not read yet"; getTargetSdkVersion reads ApplicationInfo once and keeps the value.
     */
    public static int targetSdkVersion = -1;

    public static String installerPackage;
    /**
     * Starts at 0, so the first refresh always passes the 20-minute throttle in refreshCache.
     */
    public static long lastRefreshTime;

    public static String getApkHash() {
        return apkHash;
    }

    /**
     * Digests the installed APK at publicSourceDir with the algorithm named by StringDecryptor and
     * encodes the bytes with BytesEncoder. An exception leaves apkHash null, so the next call
     * tries again.
     */
    public static String computeApkHash(final Context context) {
        if (apkHash == null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    // 计算安装包文件的摘要
                    apkHash = BytesEncoder.encodeToString(DigestUtils.digestFile(
                            StringDecryptor.decrypt("")
                            , new File(packageInfo.applicationInfo.publicSourceDir)));
                    // Reuses the PackageInfo already fetched. Because it was requested without
                    // GET_SIGNATURES, a background thread started here cannot fill signatureHash.
                    refreshCache(context, packageInfo);
                }
            } catch (Exception e) {
                // ignored
            }
        }
        return apkHash;
    }

    /**
     * Returns the value it stored, as used by the background thread in refreshCache.
     */
    public static String setApkHash(String hash) {
        return apkHash = hash;
    }

    public static long getLastUpdateTime(final Context context) {
        // Stays -1 when the package lookup in refreshCache fails.
        if (lastUpdateTime < 0) {
            refreshCache(context, null);
        }
        return lastUpdateTime;
    }

    /**
     * getApplicationInfo throws for a package that is not installed; that exception is caught, so
     * the result is false.
     */
    public static boolean isInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        ApplicationInfo info = null;
        try {
            // 包管理器中获取一个应用的信息
            info = pm.getApplicationInfo(packageName, 0);
        } catch (Exception ignored) {
        }
        return info != null;
    }

    public static String getInstallerPackage(Context context) {
        if (installerPackage == null) {
            // Cached only when non-null; a null result, returned when the installer is unknown, is
            // queried again on each call.
            installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        }
        return installerPackage;
    }

    /**
     * Wraps the path in a File without checking that it exists; the result is whatever installApk
     * returns.
     */
    public static boolean installApkFromPath(Context context, String apkPath) {
        File file = new File(apkPath);
        return installApk(context, file);
    }

    /***
     * 获取应用程序版本号码
     */
    public static int getVersionCode(final Context context) {
        if (versionCode <= 0) {
            refreshCache(context, null);
        }
        return versionCode;
    }

    /**
     * 获取签名指纹
     */
    public static String getSignatureHash() {
        return signatureHash;
    }

    /**
     * GET_SIGNATURES is needed for PackageInfo.signatures to be filled; without it the array is
     * null and signatureHash stays null.
     */
    public static String computeSignatureHash(final Context context) {
        if (signatureHash == null) {
            try {
                // getPackageInfo()方法用来获取应用的包信息，包含了所有在AndroidManifest.xml文件中申明的元素，如应用权限。
                // GET_SIGNATURES常量表明要在PackageInfo对象中包含签名信息。
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        // 获取签名信息
                        PackageManager.GET_SIGNATURES);
                if (packageInfo != null && packageInfo.signatures != null) {
                    // 获取应用安装包的签名信息。这些信息保存在PackageInfo的signatures字段中
                    // 通过循环的方式遍历signatures，生成签名摘要
                    signatureHash = hashSignatures(packageInfo.signatures);
                    // This PackageInfo carries signatures, so refreshCache's thread can still fill
                    // apkHash if that is missing.
                    refreshCache(context, packageInfo);
                }
            } catch (Exception ex) {
            }
        }
        return signatureHash;
    }

    /**
     * 获取指定应用的签名指纹
     */
    public static String getSignatureHashOf(Context context, String packageName) {
        // Not cached; an unknown package makes getPackageInfo throw, and the method then returns
        // null.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures != null) {
                return hashSignatures(packageInfo.signatures);
            }
        } catch (Exception ex) {

        }
        return null;
    }

    public static String setSignatureHash(String hash) {
        return signatureHash = hash;
    }

    /**
     * Feeds every signature's bytes into one digest in array order, so adding or reordering a
     * certificate changes the result. Returns null on any exception, such as a null array or an
     * unavailable algorithm.
     */
    public static String hashSignatures(Signature[] signatures) {
        try {
            final MessageDigest digest = MessageDigest.getInstance(
                    StringDecryptor.decrypt(""));
            for (Signature signature : signatures) {
                digest.update(signature.toByteArray());
            }
            return BytesEncoder.encodeToString(digest.digest());
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Synchronized so that the throttle check and the update of lastRefreshTime happen together
     * and two callers cannot both start a thread. When no PackageInfo is given, it is fetched with
     * flags 0.
     */
    public static synchronized void refreshCache(final Context context, PackageInfo packageInfo) {
        try {
            if (packageInfo == null) {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            // These three fields are overwritten on every successful call, even when the digest
            // work below is throttled.
            versionCode = packageInfo.versionCode;
            installTime = packageInfo.firstInstallTime;
            lastUpdateTime = packageInfo.lastUpdateTime;

            if (apkHash == null || signatureHash == null) {
                long now = System.currentTimeMillis();
                // 存在两种情况需要计算，一种是至上次计算需要超过一段时间，一种是first start，设置lastRefreshTime为0
                if (now - lastRefreshTime < 20 * 60 * 1000 && now - lastRefreshTime >= 0) {
                    return;
                }
                // Recorded before the thread starts, so calls made while the digests are being
                // computed are throttled.
                lastRefreshTime = System.currentTimeMillis();

                // Final copy so that the anonymous Runnable can capture it.
                final PackageInfo pkgInfo = packageInfo;
                Thread thread = new ShadowThread(new Runnable() {
                    @Override
                    public void run() {
                        // 设置为后台优先级
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        if (pkgInfo == null) {
                            return;
                        }
                        // Checks again through the getters because computeApkHash or
                        // computeSignatureHash may have set the value after this thread was
                        // started.
                        if (getSignatureHash() == null && pkgInfo.signatures != null) {
                            setSignatureHash(hashSignatures(pkgInfo.signatures));
                        }
                        if (getApkHash() == null && pkgInfo.applicationInfo != null) {
                            setApkHash(BytesEncoder.encodeToString(DigestUtils.digestFile(
                                    StringDecryptor.decrypt("")
                                    , new File(pkgInfo.applicationInfo.publicSourceDir))));
                        }
                    }
                }, StringDecryptor.decrypt(""));
                ShadowThread.setThreadName(thread
                        , StringDecryptor.decrypt(""));
                thread.start();
            }
        } catch (Exception e) {
            // 需在异常处理，确保刷新cache失败不影响本身流程
        }
    }

    /**
     * Builds a view intent for the APK with the MIME type from EncodedStrings.decodeSecondary. A
     * content URI from FileProvider, with a read grant, is used when the device runs API 24 or
     * later and the target SDK is exactly 21 or at least 24. Otherwise a plain path URI is used.
     * For example, target 23 on an API 28 device takes the last branch. The FileProvider authority
     * is the package name plus a suffix and must match a declared provider; a mismatch throws and
     * is caught.
     */
    public static final boolean installApk(Context context, final File file) {
        int sdk = Build.VERSION.SDK_INT;
        final Intent intent = new Intent(StringDecryptor.decrypt(""));

        // Android 7.0及以上通过FileProvider提供安装包的Uri
        if (getTargetSdkVersion(context) == Build.VERSION_CODES.LOLLIPOP && sdk >= Build.VERSION_CODES.N) {
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(context,
                        context.getPackageName() + StringDecryptor.decrypt(""), file),
                        EncodedStrings.decodeSecondary());
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                try {
                    intent.setDataAndType(FileProvider.getUriForFile(context,
                            context.getPackageName() + StringDecryptor.decrypt(""), file),
                            EncodedStrings.decodeSecondary());
                    context.startActivity(intent);
                    return true;
                } catch (Exception e1) {
                    return false;
                }
            }
        } else if (getTargetSdkVersion(context) >= Build.VERSION_CODES.N && sdk >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                intent.setDataAndType(FileProvider.getUriForFile(context,
                        context.getPackageName() + StringDecryptor.decrypt(""), file),
                        EncodedStrings.decodeSecondary());
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                try {
                    intent.setDataAndType(FileProvider.getUriForFile(context,
                            context.getPackageName() + StringDecryptor.decrypt(""), file),
                            EncodedStrings.decodeSecondary());
                    context.startActivity(intent);
                    return true;
                } catch (Exception e1) {
                    return false;
                }
            }
        } else {
            // The URI is the string from decodePrimary followed by the file path. NEW_TASK is
            // required because the activity is started from the application context rather than
            // from an activity.
            intent.setDataAndType(Uri.parse(EncodedStrings.decodePrimary()
                    + file.getPath()), EncodedStrings.decodeSecondary());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.getApplicationContext().startActivity(intent);
                return true;
            } catch (Exception ignored) {
                return false;
            }
        }
    }

    /**
     * Returns -1 when the package is missing or the lookup throws.
     */
    public static int getVersionCodeOf(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {

        }
        return -1;
    }

    public static long getFirstInstallTime(Context context) {
        // Stays -1 when the lookup in refreshCache fails.
        if (installTime < 0) {
            refreshCache(context, null);
        }
        return installTime;
    }

    /**
     * @return application的TargetSdkVersion值，例如24
     */
    public static int getTargetSdkVersion(Context context) {
        if (targetSdkVersion != -1) {
            return targetSdkVersion;
        }
        return targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * 判断是否是系统应用
     */
    public static boolean isSystemApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean systemApp = false;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            // FLAG_SYSTEM is the lowest bit, value 1, so comparing the masked flags with 1 tests
            // it. An unknown package leaves the result false.
            systemApp = (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        } catch (Exception e) {
            // ignored
        }
        return systemApp;
    }

    /**
     * 获取应用程序的最后更新时间
     */
    public static long getPackageInstallTime(final Context context, final String packageName) {
        // Returns lastUpdateTime, not firstInstallTime, for the named package, or -1 when it is
        // not found.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            return packageInfo.lastUpdateTime;
        } catch (Exception e) {

        }
        return -1;
    }

}
