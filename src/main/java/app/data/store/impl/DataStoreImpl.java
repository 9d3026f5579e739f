/*
 * Keeps values in Prefs stores chosen by name, through one process-wide instance created lazily by
 * Holder.get. load reads a stored value when the request's result is active and hands it, or null,
 * to the callback. write puts a non-null value into the named store, and read only completes. Both
 * read and write return Unit without suspending.
 */
package app.data.store.impl;

import app.bootstrap.StringDecryptor;
import app.net.call.Callback2;
import app.net.call.ApiCall.Result;
import app.data.store.callback.DataStore;
import app.sdk.data.store.source.local.prefs.Prefs;
import app.call.RequestHandle;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import android.content.Context;

import java.io.Serializable;

/**
 * Data store that reads and writes values in named Prefs stores.
 */

public final class DataStoreImpl implements DataStore {

    public DataStoreImpl(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, StringDecryptor.decrypt(""));
        this.appContext = appContext;
    }

    /**
     * Volatile so the double-checked creation in Holder.get sees a fully built instance from other
     * threads.
     */
    public static volatile DataStoreImpl instance;

    public static final DataStoreImpl getInstance() {
        return instance;
    }

    public static final void setInstance(DataStoreImpl instance) {
        DataStoreImpl.instance = instance;
    }

    public static final Holder holder;

    static {
        StringDecryptor.decrypt("");
        holder = new Holder(null);
    }

    public static final class Holder {
        public Holder() {
        }

        public Holder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Get or create the DataStoreImpl instance (uses Prefs under the hood).
         * The provided Context will be converted to an application context for store creation.
         */
        public final DataStoreImpl get(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
            DataStoreImpl store = DataStoreImpl.getInstance();
            if (store == null) {
                synchronized (this) {
                    // The second check under the lock stops two threads that both saw null from
                    // each creating a store.
                    store = DataStoreImpl.getInstance();
                    if (store == null) {
                        // The shared instance keeps the application context rather than the
                        // context that was passed in.
                        Context appCtx = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(appCtx, StringDecryptor.decrypt(""));
                        store = new DataStoreImpl(appCtx);
                        DataStoreImpl.setInstance(store);
                    }
                }
            }
            return store;
        }
    }

    public final Context appContext;


    @Override
    public <T> void load(RequestHandle<T> handle, Callback2<T> cb) {

        Intrinsics.checkNotNullParameter(handle, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(cb, StringDecryptor.decrypt(""));
        Result reqConfig = handle.getRequest().getParams().getResult();
        // getResult() must be non-null here; a null throws before the callback runs.
        Intrinsics.checkNotNull(reqConfig);

        T value = null;
        // An inactive result skips the lookup, so the callback receives null.
        if (reqConfig.isActive()) {
            String message = reqConfig.getMessage();
            // message gives the key and label names the Prefs store; a null one is replaced by a
            // fallback string.
            String key = message == null ? StringDecryptor.decrypt("") : message;

            String label = reqConfig.getLabel();
            String name = label == null ? StringDecryptor.decrypt("") : label;

            Object cached = readString(key, name);
            // Unchecked cast: a stored value of another type fails only where the caller uses it
            // as T.
            value = (T) cached;
        }

        // Runs once per load, with either null or the stored value.
        cb.onResult(value);
    }

    @Override
    public Object read(Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }

    public final Object readString(String key, String name) {
        // Opens the Prefs store with this name on the saved application context and returns its
        // value under key.
        Prefs store = Prefs.forName(appContext, name);
        Intrinsics.checkNotNullExpressionValue(store, StringDecryptor.decrypt(""));
        return store.getValue(key);
    }

    @Override
    public Object write(String name, String key, Object v, Continuation<? super Unit> $completion) {
        Object result = null;
        // A null value writes nothing and still completes with Unit.
        if (v != null) {
            // v must be Serializable, or this cast throws ClassCastException.
            Prefs.forName(appContext, name).put(key, (Serializable) v);
            result = Unit.INSTANCE;
        }
        // result is only ever null or Unit, never the suspended marker, so this always returns
        // Unit.
        return result != null && result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
