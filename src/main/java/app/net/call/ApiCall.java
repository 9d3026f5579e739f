/*
 * Defines the contract for a network call that hands one typed result or error to a Callback2, can
 * be cancelled, and exposes a CallParams holder. CallParams bundles optional request data (params,
 * headers, tag, enabled flag), an optional cache policy and an optional Result record. Every field
 * is public, so callers may set it directly or through the setters. Implementations route
 * deliverResult and deliverError to the callback set with setCallback.
 */
package app.net.call;

import android.util.ArrayMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ApiCall<T> {

    void setCallback(@NotNull Callback2<T> callback);

    void deliverResult(@Nullable T result);

    /**
     * An error carries an optional raw body of the same type as a success, so a caller can inspect
     * a failed payload next to the code and message.
     */
    void deliverError(@Nullable T rawBody, int code, @NotNull String msg);

    void cancel();

    @NotNull
    CallParams getParams();

    final class CachePolicy {

        // Has no usable implementation; always throws a NullPointerException.
        public final boolean isCacheable() {
            throw null;
        }
    }

    /**
     * Every field starts null and each getter returns its field unchanged, so callers must
     * null-check data, policy and result before use.
     */
    final class CallParams {

        @Nullable
        public RequestData data;

        @Nullable
        public CachePolicy policy;

        @Nullable
        public Result result;

        @Nullable
        public final RequestData getData() {
            return data;
        }

        @Nullable
        public final Result getResult() {
            return result;
        }

        @Nullable
        public final CachePolicy getPolicy() {
            return policy;
        }

        public final void setData(@Nullable RequestData requestData) {
            data = requestData;
        }

        public final void setResult(@Nullable Result value) {
            result = value;
        }

        public final void setPolicy(@Nullable CachePolicy cachePolicy) {
            policy = cachePolicy;
        }
    }

    final class RequestData {

        /**
         * Created with the object, so getParams returns a non-null map unless a caller assigns the
         * public field; entries are added to this map in place.
         */
        @NotNull
        public ArrayMap<String, Object> params = new ArrayMap<>();

        /**
         * Starts true; nothing in this class changes it except direct assignment.
         */
        public boolean enabled = true;

        /**
         * HeaderInterceptor adds each entry to the outgoing request with the key trimmed; an empty
         * map leaves the request as it was.
         */
        @NotNull
        public ArrayMap<String, String> headers = new ArrayMap<>();

        @Nullable
        public String tag;

        public RequestData() {
            // Builds a map that is not kept.
            new ArrayMap<>();
        }

        @NotNull
        public final ArrayMap<String, Object> getParams() {
            return params;
        }

        public final boolean isEnabled() {
            return enabled;
        }

        @NotNull
        public final ArrayMap<String, String> getHeaders() {
            return headers;
        }

        @Nullable
        public final String getTag() {
            return tag;
        }

        public final void setTag(@Nullable String value) {
            tag = value;
        }
    }

    final class Result {

        /**
         * A new Result starts active and not done, with label, payload and message all null.
         */
        public boolean active = true;

        public boolean done;

        @Nullable
        public String label;

        @Nullable
        public Object payload;

        @Nullable
        public String message;

        public final boolean isActive() {
            return active;
        }

        public final boolean isDone() {
            return done;
        }

        @Nullable
        public final String getLabel() {
            return label;
        }

        @Nullable
        public final Object getPayload() {
            return payload;
        }

        @Nullable
        public final String getMessage() {
            return message;
        }

        public final void setPayload(@Nullable Object value) {
            payload = value;
        }

        public final void setMessage(@Nullable String msg) {
            message = msg;
        }
    }
}
