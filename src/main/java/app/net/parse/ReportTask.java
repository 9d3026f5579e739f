/*
 * Builds an event upload's JSON body from a batch, the queue code and the app's info, and names
 * the payload by package and code.
 */
package app.net.parse;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.info.impl.ReflectiveAppInfo;
import app.report.model.EventRecord;

/** The body of an event upload: the queue's code, the app's channel, version and device key, and the events. */
public final class ReportTask {
    private final Context context;
    private final ReflectiveAppInfo appInfo;
    private final ReportBatch batch;
    private final int code;

    public ReportTask(Context context, ReflectiveAppInfo appInfo, ReportBatch batch, int code) {
        this.context = context;
        this.appInfo = appInfo;
        this.batch = batch;
        this.code = code;
    }

    public String getPayloadType() {
        // Package name p with code 3 gives p/3.
        return context.getPackageName() + "/" + code;
    }

    public String toJson() {
        try {
            JSONObject body = new JSONObject();
            body.put("code", code);
            body.put("token", batch.token);
            // Without app info the channel, version and device key are left out of the body.
            if (appInfo != null) {
                body.put("channel", appInfo.getChannel());
                body.put("versionCode", appInfo.getVersionCode());
                body.put("versionName", appInfo.getVersionName());
                body.put("deviceKey", appInfo.getDeviceKey());
            }
            JSONArray events = new JSONArray();
            // Each event becomes an object keyed by its field names, in the batch's order; with
            // org.json a null string value removes its key, so null fields are missing rather than
            // null.
            for (EventRecord event : batch.events) {
                JSONObject item = new JSONObject();
                item.put("en", event.en);
                item.put("mn", event.mn);
                item.put("et", event.et);
                item.put("nt", event.nt);
                item.put("vc", event.vc);
                item.put("vn", event.vn);
                item.put("ci", event.ci);
                item.put("ev", event.ev);
                events.put(item);
            }
            body.put("events", events);
            return body.toString();
        } catch (JSONException e) {
            // The JSON error is rethrown unchecked, so callers of toJson need not catch it.
            throw new IllegalStateException(e);
        }
    }
}
