/*
 * Turns the OkHttp result of a city search into a callback carrying the data array. A network
 * failure or an unparsable body gives the callback null. A 200 response whose JSON has code 0
 * gives it the data array, which is null if that field is missing or not an array. An empty body
 * or any other code returns without calling it.
 */
package app.city.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseCallback implements Callback {
    public final Function1<JSONArray, Unit> callback;

    @SuppressWarnings("unchecked")
    public ResponseCallback(Function1<? super JSONArray, Unit> callback) {
        // The unchecked cast stores the wildcard-typed function; it is only ever invoked with a
        // JSONArray or null.
        this.callback = (Function1<JSONArray, Unit>) callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // 请求失败
        if (callback != null) {
            callback.invoke(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Non-200 statuses never reach the callback; failures pass null to it.
        if (response.code() != 200) {
            response.close();
        } else {
            try {
                ResponseBody body = response.body();
                String responseBody = body != null ? body.string() : "";
                // An empty or missing body ends here without invoking the callback.
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject responseJson = new JSONObject(responseBody);

                // optInt yields 0 when code is missing or not numeric, so a body without code
                // counts as success.
                int code = responseJson.optInt("code");
                if (code == 0) {
                    JSONArray jsonArr = responseJson.optJSONArray("data");
                    if (callback != null) {
                        callback.invoke(jsonArr);
                    }
                }
            } catch (Exception e) {
                // 解析失败
                if (callback != null) {
                    // This also catches exceptions thrown by the callback itself, which then runs
                    // a second time with null.
                    callback.invoke(null);
                }
            }
        }
    }
}
