package app.sampling;

import android.content.Context;

import app.info.impl.EventReporter;
import app.info.impl.ReflectiveAppInfo;

/** Reports why the analytics core woke up, with the app's channel and version. */
public final class SampledReporter {
    private SampledReporter() {
    }

    public static void report(Context context, ReflectiveAppInfo appInfo, String reason) {
        if (context == null || appInfo == null) {
            return;
        }
        EventReporter.reportTextEvent(reason, appInfo.getAppChannel(), appInfo.getVersionName(),
                String.valueOf(appInfo.getVersionCode()), appInfo.getDeviceKey());
    }
}
