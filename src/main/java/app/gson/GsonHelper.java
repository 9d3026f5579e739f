/*
 * Gives shared access to one Gson, which GsonFactory creates on the first getInstance call and
 * which is reused after that. Both toJson and fromJson go through that instance.
 */
package app.gson;

import app.bootstrap.StringDecryptor;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonHelper {
    static {
        StringDecryptor.decrypt("");
    }

    public static final GsonHelper instance = new GsonHelper();
    /**
     * Kotlin's lazy initializes synchronized by default, so concurrent first calls still build
     * only one Gson.
     */
    public static final Lazy gsonLazy = LazyKt.lazy(GsonFactory.INSTANCE);
    
    public static final String toJson(Object value) {
        String result = instance.getInstance().toJson(value);
        return result;
    }
    
    public final Gson getInstance() {
        Object value = gsonLazy.getValue();
        return (Gson) value;
    }
    
    /**
     * Returns null instead of throwing when Gson fails on malformed JSON or a type mismatch, so
     * callers must treat null as failure.
     */
    public final <T> T fromJson(String json, Type type) {
        T result;
        try {
            Gson g = getInstance();
            result = g.fromJson(json, type);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
