/*
 * Sends one saved crash report to the server on a background thread. The JSON body holds the
 * package name, the stack of the report's throwable and its metadata fields. It is posted to
 * crash/report under the stored base URL, and the report is deleted only on a successful response.
 */
package app.crash.ui;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import app.crash.core.CrashBridge;
import app.init.PrefsStore;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a crash report the user agreed to send to the app's server (its base-URL setting,
 * app.init.PrefsStore): the app, the crash's stack and the report's fields; a sent report is deleted.
 */
public class CrashReportTask {
    public static final String PATH = "crash/report";

    private final Activity activity;
    private final ReportData report;

    public CrashReportTask(Activity activity, ReportData report) {
        this.activity = activity;
        this.report = report;
    }

    public void execute() {
        // The OkHttp call below is synchronous, so it runs on its own thread, named after this
        // class, instead of the caller's thread.
        new Thread(this::send, CrashReportTask.class.getSimpleName()).start();
    }

    private void send() {
        if (report == null || report.reportFile == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("packageName", report.packageName);
        body.addProperty("stack", Log.getStackTraceString(report.reportFile.loadError));
        body.add("fields", new Gson().toJsonTree(report.reportFile.memoryStorage.metadata));
        // resolve treats PATH as relative: a base whose path ends in a segment with no trailing
        // slash has that last segment replaced, while a base ending in a slash keeps its segments.
        // A malformed base makes HttpUrl.get throw, which the RuntimeException branch logs.
        Request request = new Request.Builder()
                .url(HttpUrl.get(PrefsStore.getPrimaryString()).resolve(PATH))
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json; charset=UTF-8")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                CrashBridge.deleteReport(report.reportFile);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(CrashReportTask.class.getSimpleName(), "report not sent", e);
        }
    }
}
