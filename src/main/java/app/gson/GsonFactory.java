/*
 * Builds a new Gson configured with a fixed date and time style. GsonHelper hands the single
 * INSTANCE to a Kotlin lazy, so this build runs once.
 */
package app.gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonFactory INSTANCE = new GsonFactory();
    
    public GsonFactory() {
        super(0);
    }
    
    @Override
    public final Gson invoke() {
        return new GsonBuilder().setDateFormat(0, 0).create();
    }
}
