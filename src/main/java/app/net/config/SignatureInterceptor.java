package app.net.config;

import android.content.Context;
import android.text.TextUtils;

import app.cache.model.CacheRecord;
import app.cache.store2.CacheRecordStore;
import app.network.request.BodyParser;
import okhttp3.Request;

/**
 * Sends the latest login's session token with a login request, so the server can continue that session.
 */
public class SignatureInterceptor extends BodyParser {
    public final Context context;

    public SignatureInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Request apply(Request request) {
        CacheRecord record = CacheRecordStore.loadLatest(context);
        String token = record == null ? null : record.url;
        return TextUtils.isEmpty(token) ? null : request.newBuilder().header("Session-Token", token).build();
    }

    @Override
    public String parse(String bodyString) {
        return bodyString;
    }
}
