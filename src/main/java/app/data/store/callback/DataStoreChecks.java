/*
 * Holds the request checks as one shared Filter; each check is a standalone predicate that keeps
 * no state.
 */
package app.data.store.callback;

import app.bootstrap.StringDecryptor;
import app.sdk.util.cache.CacheInfo;
import app.net.call.ApiCall.Result;
import app.call.RequestHandle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

/**
 * Checks used around data store requests.
 */
public final class DataStoreChecks {

    public static final Filter INSTANCE = new Filter(null);

    public static final class Filter {
        public Filter() {}

        public Filter(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Passes when there is no result, when the result is done, or when forceNoCache is set;
         * for example, a not-done result with forceNoCache false is refused.
         */
        public final boolean isAllowed(Result cfg, boolean forceNoCache) {
            // a missing result always passes
            if (cfg == null) return true;
            return cfg.isDone() || forceNoCache;
        }

        public final boolean reject(RequestHandle<?> handle) {
            Intrinsics.checkNotNullParameter(handle, StringDecryptor.decrypt(""));
            // Only the null check on handle runs; every handle gets false.
            return false;
        }

        public final boolean isDisabled(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, StringDecryptor.decrypt(""));
            // True when CacheInfo reports caching as off for this context.
            return !CacheInfo.INSTANCE.isEnabled(ctx);
        }
    }
}
