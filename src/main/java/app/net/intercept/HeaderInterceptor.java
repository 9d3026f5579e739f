/*
 * OkHttp interceptor that copies the headers held in an ApiCall's request data onto each outgoing
 * request before passing it down the chain. The call's params are read at intercept time, so
 * header changes made on the call before sending are picked up.
 */
package app.net.intercept;

import app.net.call.ApiCall;

import kotlin.text.StringsKt;
import android.util.ArrayMap;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class HeaderInterceptor implements Interceptor {

    public final ApiCall<?> call;

    public HeaderInterceptor(@NotNull ApiCall<?> call) {
        this.call = call;
    }

    public final Request applyHeaders(Request original) {

        ApiCall.RequestData data = call.getParams().getData();
        ArrayMap<String, String> headerMap = data != null ? data.getHeaders() : null;
        // Null data or an empty header map returns the original request object itself.
        if (headerMap != null && !headerMap.isEmpty()) {
            Request.Builder builder = original.newBuilder();

            for (Map.Entry<String,String> entry : headerMap.entrySet()) {
                String headerKey = entry.getKey();
                String headerValue = entry.getValue();
                // Only the key is trimmed, so " X-Id " becomes "X-Id" while the value is sent as
                // is. addHeader appends, so a name already on the request ends up with two values
                // instead of being replaced.
                CharSequence safeKey = StringsKt.trim((CharSequence) headerKey);
                builder.addHeader(safeKey.toString(), headerValue);
            }

            // Preserve original method + body
            builder.method(original.method(), original.body());
            return builder.build();
        }

        return original;

    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
            Request updated = this.applyHeaders(chain.request());
        return chain.proceed(updated);
    }
}
