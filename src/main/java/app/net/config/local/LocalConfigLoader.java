package app.net.config.local;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.model.CacheRecord;
import app.network.request.ApiException;
import app.network.request.JsonResponseParser;

/**
 * Reads the login record out of the server's answer ({code, message, data: {tag, title, url}});
 * an answer whose code is not 1 is the server's refusal.
 */
public class LocalConfigLoader extends JsonResponseParser<CacheRecord> {

    public LocalConfigLoader(Context context) {
        super(context);
    }

    public int loginType() {
        return 0;
    }

    @Override
    public CacheRecord parseData(String bodyString) throws ApiException {
        try {
            JSONObject answer = new JSONObject(bodyString);
            int code = answer.optInt("code", -4112);
            JSONObject data = answer.optJSONObject("data");
            if (code != 1 || data == null) {
                throw new ApiException(code, answer.optString("message"));
            }
            return new CacheRecord(data.optString("tag"), data.optString("title"), data.optString("url"), loginType());
        } catch (JSONException e) {
            throw new ApiException(-4115, e.getMessage());
        }
    }
}
