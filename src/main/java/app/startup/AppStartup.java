/*
 * Reads a bitmask from a Bundle and triggers work on the components of the StatsManager shared
 * instance. Each bit is tested on its own, so one call can run several actions. For example, flags
 * 2050 (2048 + 2) request a prefs report and queue a dispatch on six components.
 */
package app.startup;

import app.task.kind.BaseTask;
import app.task.kind.DelayedHandlerThread;
import app.task.kind.BatchReporter;

import app.bootstrap.StringDecryptor;

import app.sampling.SampledReporter;

import app.sdk.util.AppInfo;

import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

public class AppStartup {
    public AppStartup() {
        new ConcurrentHashMap<>();
    }

    /**
     * Every component is fetched before the flags are read, so each StatsManager getter runs even
     * when no bit is set. A missing key gives 0, which triggers nothing.
     */
    public void dispatchFlags(Bundle bundle) {
        BatchReporter scheduler = StatsManager.getSharedInstance().getScheduler();
        BatchReporter sender = StatsManager.getSharedInstance().getSender();
        BaseTask store = StatsManager.getSharedInstance().getStore();
        BaseTask deviceInfo = StatsManager.getSharedInstance().getDeviceInfo();
        BaseTask sessionInfo = StatsManager.getSharedInstance().getSessionInfo();
        BaseTask policy = StatsManager.getSharedInstance().getPolicy();
        DelayedHandlerThread prefs = StatsManager.getSharedInstance().getPrefs();

        int flags = bundle.getInt(StringDecryptor.decrypt(""), 0);
        // Bit 2 passes 0x2 to scheduleReport; bits 4, 1048576 and 2097152 each send a sampled
        // report with a decrypted label.
        if ((flags & 2) == 2) {
            prefs.scheduleReport(0x2);
        }
        if ((flags & 4) == 4) {
            SampledReporter.report(AppInfo.getContext(), StatsManager.getSharedInstance().getConfig(), StringDecryptor.decrypt(""));
        }
        if ((flags & 64) == 64) {
            scheduler.resetIfStale();
        }
        if ((flags & 1048576) == 1048576) {
            SampledReporter.report(AppInfo.getContext(), StatsManager.getSharedInstance().getConfig(), StringDecryptor.decrypt(""));
        }
        if ((flags & 2097152) == 2097152) {
            SampledReporter.report(AppInfo.getContext(), StatsManager.getSharedInstance().getConfig(), StringDecryptor.decrypt(""));
        }
        // Bit 2048 queues a dispatch with a delay argument of 500 on each of the six components,
        // in this fixed order.
        if ((flags & 2048) == 2048) {
            scheduler.scheduleDispatch(StringDecryptor.decrypt(""), 500L);
            sender.scheduleDispatch(StringDecryptor.decrypt(""), 500L);
            store.scheduleDispatch(StringDecryptor.decrypt(""), 500L);
            deviceInfo.scheduleDispatch(StringDecryptor.decrypt(""), 500L);
            sessionInfo.scheduleDispatch(StringDecryptor.decrypt(""), 500L);
            policy.scheduleDispatch(StringDecryptor.decrypt(""), 500L);
        }
    }
}
