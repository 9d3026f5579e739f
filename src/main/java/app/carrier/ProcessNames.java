/*
 * Finds the current process's name and keeps it in a static field once a non-empty value is found.
 * On API 28 and above it asks Application.getProcessName. Below that it reads a file whose path
 * comes from StringDecryptor. If neither gives a name, it scans ActivityManager's running
 * processes for the entry whose pid matches. It returns null when all three fail.
 */
package app.carrier;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.bootstrap.StringDecryptor;

import app.sdk.util.AppInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class ProcessNames {
    public static String processName;

    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            FileInputStream in = null;
            try {
                in = new FileInputStream(StringDecryptor.decrypt(""));

                byte[] buffer = new byte[256];
                int len = 0;
                int b;
                // stop at the first zero byte, end of stream or when the buffer is full
                while ((b = in.read()) > 0 && len < buffer.length) {
                    buffer[len++] = (byte) b;
                }
                // An empty read falls through to the ActivityManager lookup below.
                if (len > 0) {
                    processName = new String(buffer, 0, len,
                            StringDecryptor.decrypt(""));
                    return processName;
                }
            } catch (IOException ex) {
                // ignored
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }

        // Reached on API 28 and above as well, whenever getProcessName gave an empty value.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        Context context = AppInfo.getContext();
        ActivityManager am = ((ActivityManager)context.getSystemService(
                StringDecryptor.decrypt("")));
        if (am != null) {
            String name = null;
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            // getRunningAppProcesses can return null; in that case, or when no pid matches, the
            // method returns null without caching.
            if (processInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                    if (pid == info.pid) {
                        name = info.processName;
                        break;
                    }
                }

                if (!TextUtils.isEmpty(name)) {
                    processName = name;
                    return name;
                }
            }
        }

        return null;
    }
}
