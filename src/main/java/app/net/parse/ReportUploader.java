package app.net.parse;

import android.content.Context;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts an upload's body to the server and tells whether the server took it (its answer's code is 1). */
public final class ReportUploader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final ReportBatch batch;

    public ReportUploader(Context context, ReportBatch batch) {
        this.batch = batch;
    }

    /** 0 when the server took the upload, else the HTTP status (or -1 when it could not be reached). */
    public int upload(String url, String body) {
        if (batch.events.isEmpty()) {
            return 0;
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return response.code();
            }
            return new JSONObject(response.body().string()).optInt("code") == 1 ? 0 : response.code();
        } catch (IOException | JSONException | IllegalArgumentException e) {
            return -1;
        }
    }
}
