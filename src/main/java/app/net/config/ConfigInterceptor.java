/*
 * Copies the app id and channel id of the SDK's login config into a request as App-Id and Channel
 * headers; response bodies pass through unchanged.
 */
package app.net.config;

import android.content.Context;

import app.login.account.SdkCore;
import app.login.flow.LoginConfig;
import app.network.request.BodyParser;
import okhttp3.Request;

/**
 * Adds the app's login configuration (app id and channel, from the SDK's config) to a login request.
 */
public class ConfigInterceptor extends BodyParser {
    public final Context context;

    public ConfigInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Request apply(Request request) {
        LoginConfig config = SdkCore.getConverter();
        // Without a config there is nothing to add, and null is returned in place of a request.
        if (config == null) {
            return null;
        }
        Request.Builder builder = request.newBuilder();
        // Each header is set only when its value is non-null.
        if (config.getAppId() != null) {
            builder.header("App-Id", config.getAppId());
        }
        if (config.getChannelId() != null) {
            builder.header("Channel", config.getChannelId());
        }
        return builder.build();
    }

    @Override
    public String parse(String bodyString) {
        return bodyString;
    }
}
