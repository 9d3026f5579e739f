/*
 * Builds the city search URL and keeps a shared list of enqueued calls, adding each call at most
 * once while holding the class lock.
 */
package app.city.search;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RequestHelper {
    public static List<Call> pendingCalls = new ArrayList<>();

    public static String buildUrl(String baseUrl, String searchKey) {
        Log.i("template-chargeMaps-req", "请求url：" + baseUrl);
        // Uri.encode escapes the key, so a name such as 北京市 is percent-encoded in the city
        // parameter.
        return baseUrl + "?city=" + Uri.encode(searchKey);
    }

    /**
     *  加入待处理请求
     */
    public static synchronized void trackCall(Call call) {
        if (pendingCalls == null) return;
        if (!pendingCalls.contains(call)) {
            pendingCalls.add(call);
        }
    }

}
