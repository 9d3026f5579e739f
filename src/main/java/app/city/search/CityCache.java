/*
 * Fetches city data for a search key over HTTP and hands it to a callback as a JSONArray.
 * fetchCities first checks a static in-memory cache keyed by the city name ending in 市. On a hit,
 * the cached JSON is parsed and passed to the callback at once, but the network request is sent in
 * either case, so the callback may run twice. The request is an empty text/plain POST to the URL
 * built by RequestHelper. It is enqueued on a lazily created shared OkHttpClient and tracked
 * there, and ResponseCallback delivers the result.
 */
package app.city.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

public final class CityCache {
    public static OkHttpClient client;
    public static final CityCache INSTANCE = new CityCache();
    public static Map<String, String> cache = new LinkedHashMap<>();

    // 保持添加顺序
    public static LinkedList<String> recentKeys = new LinkedList<>();

    public final String getCached(String searchKey) {
        // Normalizes the key so it ends in 市: 北京 becomes 北京市, while 上海市 stays as it is. searchKey
        // must be non-empty, because last() throws on an empty string.
        searchKey = TextUtils.equals(String.valueOf(StringsKt.last(searchKey)), "市")
                ? searchKey
                : searchKey + "市";

        if (cache.containsKey(searchKey)) {
            // 更新访问顺序（移到末尾）
            recentKeys.remove(searchKey);
            recentKeys.addLast(searchKey);
            return cache.get(searchKey);
        } else {
            // A miss returns an empty string, which fetchCities treats as no cached data.
            return "";
        }
    }

    public final OkHttpClient getClient() {
        if (client == null) {
            // Created on first use with 5 second connect, read and write timeouts, then reused for
            // every later request.
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(5, TimeUnit.SECONDS) // 连接超时 5秒
                    .readTimeout(5, TimeUnit.SECONDS)    // 读超时
                    .writeTimeout(5, TimeUnit.SECONDS)   // 写超时
                    .build();
        }
        return client;
    }

    public final void fetchCities(String url, String searchKey, Function1<? super JSONArray, Unit> callback) {
        String cacheString = getCached(searchKey);
        if (!TextUtils.isEmpty(cacheString) && callback != null) {
            JSONArray jArr;
            try {
                jArr = new JSONArray(cacheString);
            } catch (JSONException e) {
                // Invalid cached JSON escapes as the original JSONException, neither declared nor
                // wrapped.
                throw sneakyThrow(e);
            }
            callback.invoke(jArr);
        }
        OkHttpClient client = getClient();
        if (client == null) return;

        MediaType contentTypeDefault = MediaType.parse("text/plain");
        String paramsTemp = "";
        RequestBody requestBody = RequestBody.create(contentTypeDefault, paramsTemp);

        Request request = new Request.Builder()
                .url(RequestHelper.buildUrl(url, searchKey))
                .method("POST", requestBody)
                .build();

        Call call = client.newCall(request);
        enqueueRequest(searchKey, call, callback);
    }

    public final void enqueueRequest(String searchKey, Call call, Function1<? super JSONArray, Unit> callback) {
        // Enqueueing makes the call asynchronous: fetchCities returns before the response arrives,
        // and ResponseCallback handles it on an OkHttp worker thread.
        call.enqueue(new ResponseCallback(callback));
        RequestHelper.trackCall(call);
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception is rethrown unchanged
        // while callers can write throw sneakyThrow(e); the method never returns.
        throw (T) thrown;
    }

}
