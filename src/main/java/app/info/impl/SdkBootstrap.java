/*
 * Starts the analytics stack once per process. init installs a listener that forwards config
 * events to AnalyticsProvider loggers. It then creates one instance of the callback class by
 * reflection and calls reportLaunch, retrying once after two seconds if that fails. reportLaunch
 * installs a listener that folds each NetworkResult into one detailed event and moves queued
 * collectors into StatsManager. It then starts StatsManager and registers ActivityTracker only
 * when the start succeeds.
 */
package app.info.impl;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.AnalyticsProvider;
import app.bootstrap2.BaseAppInfo;
import app.config.registry.ConfigRegistry;
import app.startup.CpuThreadPool;
import app.startup.StatsManager;

import app.network.NetworkResult;
import app.network.PhraseHistory;
import app.network.TaskBuilder;

import android.app.Application;

import bolts.Continuation;
import bolts.Task;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class SdkBootstrap {
    public static boolean initialized = false;
    public static Class<? extends BaseAppInfo> callbackClass;
    /**
     * Collectors queued before launch; each reportLaunch call hands them to StatsManager and
     * empties the list.
     */
    public static List<AnalyticsProvider.BundleFiller> pendingEvents = new ArrayList<>();

    public static boolean launch(Application app, Class callbackClass) {
        return reportLaunch(app, callbackClass);
    }

    public static void init(final Application app, final Class<? extends BaseAppInfo> callbackClass) {
        synchronized (SdkBootstrap.class) {
            if (initialized) {
                return;
            }
            ConfigRegistry.setEventListener(new ConfigRegistry.EventListener2() {
                @Override
                public void onEvent(String tag, int eventId, Bundle params) {
                    AnalyticsProvider.getLogger(tag).logEvent(eventId, params);
                }
            });
            // Reflective creation requires an accessible no-argument constructor; on failure init
            // throws and initialized stays false.
            if (callbackClass != null) {
                try {
                    Class.forName(callbackClass.getName()).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(StringDecryptor.decrypt(""));
                }
            }
            // Set before the launch attempt, so a later init call returns early even if the launch
            // failed; only the delayed retry tries again.
            initialized = true;
        }
        SdkBootstrap.callbackClass = callbackClass;
        // The retry's own result is not checked, so there are at most two attempts.
        if (!reportLaunch(app, callbackClass)) {
            // retry once after a delay
            Task.delay(2000L)
                    .continueWith(new Continuation<Void, Object>() {
                        @Override
                        public Object then(Task<Void> task) {
                            launch(app, callbackClass);
                            return null;
                        }
                    }, CpuThreadPool.EXECUTOR);
        }
    }

    /**
     * The result depends only on whether init has stored a non-null callback class.
     */
    public static boolean isUninitialized(String name) {
        return callbackClass == null;
    }

    public static boolean reportLaunch(final Application app, final Class<? extends BaseAppInfo> callbackClass) {
        TaskBuilder.setListener(new PhraseHistory() {
            @Override
            public void onRecorded(NetworkResult result) {
                String phrase = String.valueOf(result.id);
                String link1 = result.url == null ? StringDecryptor.decrypt("") : result.url.toString();
                String link2 = result.redirectUrl == null ? StringDecryptor.decrypt("") : result.redirectUrl.toString();
                // Drops the query part of the first URL; for example, "/p?x=1" becomes "/p".
                if (link1.contains(StringDecryptor.decrypt(""))) {
                    link1 = link1.substring(0, link1.indexOf('?'));
                }
                String method;
                String link2Param;
                // Splits the second URL at '?': "path?k=v" gives "path" and "k=v". With "path?"
                // the remainder has length 1, so the fallback string is used as the parameter.
                if (link2.contains(StringDecryptor.decrypt(""))) {
                    method = link2.substring(0, link2.indexOf('?'));
                    if (link2.length() - method.length() > 1) {
                        link2Param = link2.substring(link2.indexOf('?') + 1, link2.length());
                    } else {
                        link2Param = StringDecryptor.decrypt("");
                    }
                } else {
                    method = link2;
                    link2Param = "";
                }
                String status = result.success ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
                String error = result.error == null ? StringDecryptor.decrypt("") : result.error.getMessage();
                int hops = result.hops.size();
                long elapsedMs = result.elapsedMs;
                byte ttl = -100;
                long packetsLost = 0;
                long elapsedMs2 = 0;
                JSONArray ips = new JSONArray();
                String method2 = String.valueOf(result.method);
                long packetsReceived = 0;
                long packetsSent = 0;
                long packetsLost2 = 0;
                long packetsReceived2 = 0;
                long packetsLost3 = 0;
                long elapsedMs3 = 0;
                long transferPacketsLost = 0;
                // ttl ends as the last hop's value, or -100 when there are no hops. Hop times,
                // probe sent and received counts, and the transfer fields are summed across all
                // hops, and every probe address with a resolvable IP is added to ips.
                for (NetworkResult.Hop entry : result.hops) {
                    ttl = entry.ttl;
                    elapsedMs2 += entry.elapsed;
                    for (final NetworkResult.Probe probe : entry.probes) {
                        packetsLost3 += probe.sent;
                        packetsLost2 += probe.received;

                        if (probe.address != null && probe.address.getAddress() != null) {
                            ips.put(probe.address.getAddress().getHostAddress());
                        }
                    }
                    for (NetworkResult.Transfer transfer : entry.transfers) {
                        packetsSent += transfer.bytesSent;
                        packetsReceived += transfer.bytesReceived;
                        packetsReceived2 += transfer.retries;

                        elapsedMs3 += transfer.delayMs;
                        packetsLost += transfer.packetsSent;
                        transferPacketsLost += transfer.packetsLost;
                    }
                }
                EventReporter.reportDetailedEvent(phrase, link1, ttl, hops, packetsLost3, packetsLost2, elapsedMs2, elapsedMs, status, error, packetsReceived, packetsReceived2, packetsSent, packetsLost, transferPacketsLost, elapsedMs3, method2, link2Param, method);
            }
        });
        Iterator<AnalyticsProvider.BundleFiller> iterator = pendingEvents.iterator();
        while (iterator.hasNext()) {
            StatsManager.getSharedInstance().addCollector(iterator.next());
        }
        pendingEvents.clear();
        boolean mLaunch = false;
        // Any exception from start or handleBundle leaves mLaunch false, so ActivityTracker is not
        // registered and init schedules its retry.
        try {
            StatsManager.getSharedInstance().start(callbackClass.getName());
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecryptor.decrypt(""), 4);
            StatsManager.getSharedInstance().handleBundle(bundle);
            mLaunch = true;
        } catch (Exception e) {
        }
        if (mLaunch) {
            ActivityTracker.register(app);
        }
        return mLaunch;
    }
}
