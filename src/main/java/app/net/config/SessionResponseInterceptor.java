/*
 * Stores the url string found in a JSON answer's data object as the session token, and otherwise
 * leaves requests and answers alone.
 */
package app.net.config;

import android.content.Context;

import org.json.JSONObject;

import app.login.session.SessionManager;
import app.network.request.BodyParser;
import okhttp3.Request;

/**
 * Keeps the session token that the server's answer hands out.
 */
public class SessionResponseInterceptor extends BodyParser {
    public final Context context;

    public SessionResponseInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Request apply(Request request) {
        // Never changes a request; always returns null.
        return null;
    }

    @Override
    public String parse(String bodyString) {
        if (bodyString == null) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(bodyString).optJSONObject("data");
            // For {"data":{"url":"t"}} the token t is saved; a missing or empty url saves nothing,
            // and the body is returned unchanged either way.
            if (data != null && data.optString("url").length() > 0) {
                SessionManager.saveToken(context, data.optString("url"));
            }
        } catch (Exception e) {
            // not a JSON answer: nothing to keep
        }
        return bodyString;
    }
}
