/*
 * Sends analytics events through one lazily created EventLogger. Each report method first checks
 * the event service through ServiceChecks, and the two reportEvent overloads also require the
 * EVENT_REPORTING flag to be 1. The method then packs its arguments into a Bundle under keys from
 * StringDecryptor, takes a builder from the logger, calls demoteLevel on it and logs under a fixed
 * numeric event id. When a check fails, the call does nothing.
 */
package app.info.impl;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.AnalyticsProvider;
import app.bootstrap2.FeatureFlags;
import app.bootstrap2.LongValues;
import app.stats.event.builder.EventBuilder;
import app.stats.event.builder.EventLogger;
import app.stats.util.ServiceChecks;

import android.os.Bundle;

public class EventReporter {

    /**
     * Volatile for the double-checked locking in getService.
     */
    public static volatile EventLogger service;

    /**
     * Created on first use; later calls return the same logger without taking the lock.
     */
    public static EventLogger getService() {
        if (service == null) {
            synchronized (EventReporter.class) {
                if (service == null) {
                    service = AnalyticsProvider.getLogger(StringDecryptor.decrypt(""));
                }
            }
        }
        return service;
    }

    public static void reportEvent(int eventNo) {
        // Only a flag value of exactly 1 enables reporting. The flag is tested first, so when it
        // is off, the && short-circuits and the service check is never made.
        if (LongValues.getLongValue(FeatureFlags.EVENT_REPORTING) == 1
                && ServiceChecks.isEventServiceAvailable(app.sdk.util.AppInfo.getContext())) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecryptor.decrypt(""), eventNo);
            EventBuilder builder = getService().toBuilder();
            builder.demoteLevel();
            builder.logEvent(67253109, bundle);
        }
    }

    /**
     * The event number is written into the caller's own bundle, which is changed in place; a null
     * bundle is replaced by a new one.
     */
    public static void reportEvent(int eventNo, Bundle bundle) {
        if (LongValues.getLongValue(FeatureFlags.EVENT_REPORTING) == 1
                && ServiceChecks.isEventServiceAvailable(app.sdk.util.AppInfo.getContext())) {
            if (bundle == null) {
                bundle = new Bundle();
            }

            // If the bundle already holds this key, putInt overwrites that entry with eventNo.
            bundle.putInt(StringDecryptor.decrypt(""), eventNo);
            EventBuilder builder = getService().toBuilder();
            builder.demoteLevel();
            builder.logEvent(67253109, bundle);
        }
    }

    public static void reportDetailedEvent(String KEY_UPLOAD_ID, String KEY_UPLOAD_URL, int KEY_UPLOAD_NETWORK_TYPE,
                                           int KEY_UPLOAD_RESULT_CODE,
                                           long KEY_UPLOAD_REQUEST_TIME, long KEY_UPLOAD_WAIT_TIME,
                                           long KEY_UPLOAD_CONNECTION_TIME, long KEY_UPLOAD_REPLY_TIME,
                                           String KEY_UPLOAD_HASH, String KEY_UPLOAD_LOCAL_PATH,
                                           long KEY_UPLOAD_FILE_TYPE, long KEY_UPLOAD_FILE_SIZE,
                                           long KEY_UPLOAD_UPLOADED_SIZE, long KEY_UPLOAD_FILE_RANGE,
                                           long KEY_UPLOAD_EXTRA_INFO, long KEY_UPLOAD_EXTRA_INFO2,
                                           String KEY_UPLOAD_SPECIAL_PARAMS, String KEY_UPLOAD_CID, String KEY_UPLOAD_STATISTICS) {
        // Unlike reportEvent, this method ignores the EVENT_REPORTING flag and depends only on the
        // service check.
        if (ServiceChecks.isEventServiceAvailable(app.sdk.util.AppInfo.getContext())) {
            // The nineteen arguments are stored in parameter order, each under its own key:
            // strings with putString, ints with putInt and longs with putLong. A null string
            // argument is stored as a null value.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""), KEY_UPLOAD_ID);
            bundle.putString(StringDecryptor.decrypt(""), KEY_UPLOAD_URL);
            bundle.putInt(StringDecryptor.decrypt(""), KEY_UPLOAD_NETWORK_TYPE);
            bundle.putInt(StringDecryptor.decrypt(""), KEY_UPLOAD_RESULT_CODE);
            bundle.putLong(StringDecryptor.decrypt(""), KEY_UPLOAD_REQUEST_TIME);
            bundle.putLong(StringDecryptor.decrypt(""), KEY_UPLOAD_WAIT_TIME);
            bundle.putLong(StringDecryptor.decrypt(""), KEY_UPLOAD_CONNECTION_TIME);
            bundle.putLong(StringDecryptor.decrypt(""), KEY_UPLOAD_REPLY_TIME);
            bundle.putString(StringDecryptor.decrypt(""), KEY_UPLOAD_HASH);
            bundle.putString(StringDecryptor.decrypt(""), KEY_UPLOAD_LOCAL_PATH);
            bundle.putLong(StringDecryptor.decrypt(""), KEY_UPLOAD_FILE_TYPE);
            bundle.putLong(StringDecryptor.decrypt(""), KEY_UPLOAD_FILE_SIZE);
            bundle.putLong(StringDecryptor.decrypt(""), KEY_UPLOAD_UPLOADED_SIZE);
            bundle.putLong(StringDecryptor.decrypt(""), KEY_UPLOAD_FILE_RANGE);
            bundle.putLong(StringDecryptor.decrypt(""), KEY_UPLOAD_EXTRA_INFO);
            bundle.putLong(StringDecryptor.decrypt(""), KEY_UPLOAD_EXTRA_INFO2);
            bundle.putString(StringDecryptor.decrypt(""), KEY_UPLOAD_SPECIAL_PARAMS);
            bundle.putString(StringDecryptor.decrypt(""), KEY_UPLOAD_CID);
            bundle.putString(StringDecryptor.decrypt(""), KEY_UPLOAD_STATISTICS);
            EventBuilder builder = getService().toBuilder();
            builder.demoteLevel();
            builder.logEvent(84017781, bundle);
        }
    }

    public static void reportTextEvent(String first, String second, String third, String fourth, String fifth) {
        // Gated by isEventServiceReady rather than the isEventServiceAvailable check the other
        // methods use, and not by the flag.
        if (ServiceChecks.isEventServiceReady(app.sdk.util.AppInfo.getContext())) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""), first);
            bundle.putString(StringDecryptor.decrypt(""), second);
            bundle.putString(StringDecryptor.decrypt(""), third);
            bundle.putString(StringDecryptor.decrypt(""), fourth);
            bundle.putString(StringDecryptor.decrypt(""), fifth);
            EventBuilder builder = getService().toBuilder();
            builder.demoteLevel();
            builder.logEvent(67276405, bundle);
        }
    }
}
