/*
 * Builds the login SDK's addresses from the stored base URL and the form bodies its requests post.
 * Every form starts with a type field, fixed per builder or passed in, followed by its own fields,
 * and each string value goes through nn first; the Context arguments are not read.
 */
package app.net.config;

import android.content.Context;

import app.init.PrefsStore;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * The login SDK's addresses on the app's server (its base URL setting) and the forms its requests send.
 */
public final class RequestBuilders {
    private RequestBuilders() {
    }

    /** The login address. */
    public static String getAppName(Context context) {
        return url("account/login");
    }

    /** The login configuration address. */
    public static String getAppId(Context context) {
        return url("account/config");
    }

    /**
     * Joins base and path with exactly one slash: base b gives b/account/login, and base b/ gives
     * the same.
     */
    static String url(String path) {
        String base = PrefsStore.getPrimaryString();
        return base.endsWith("/") ? base + path : base + "/" + path;
    }

    public static RequestBody buildRequestForm(Context context, int type, String account, String ticket, String password) {
        // Fields go in this order after type; a null account, ticket or password is sent as an
        // empty value.
        return form(type).add("account", nn(account)).add("ticket", nn(ticket)).add("password", nn(password)).build();
    }

    public static RequestBody buildSessionForm(Context context, String token, String signature) {
        return form(14).add("token", nn(token)).add("signature", nn(signature)).build();
    }

    public static RequestBody buildEmptyForm(Context context) {
        return form(0).build();
    }

    public static RequestBody buildTypedForm(Context context, String token, int type) {
        return form(type).add("token", nn(token)).build();
    }

    public static RequestBody buildFlaggedForm(Context context, int type, String session, String ticket, String code, boolean signed) {
        // signed is sent as the text true or false.
        return form(type).add("session", nn(session)).add("ticket", nn(ticket)).add("code", nn(code))
                .add("signed", String.valueOf(signed)).build();
    }

    public static RequestBody buildCodeForm(Context context, String token) {
        return form(11).add("token", nn(token)).build();
    }

    public static RequestBody buildPairForm(Context context, String token, String uid) {
        return form(8).add("token", nn(token)).add("uid", nn(uid)).build();
    }

    public static RequestBody buildOptionalForm(Context context, int type, String token, boolean remember, String ticket) {
        return form(type).add("token", nn(token)).add("remember", String.valueOf(remember)).add("ticket", nn(ticket)).build();
    }

    public static RequestBody buildUserForm(Context context, String phone, String code) {
        return form(15).add("phone", nn(phone)).add("code", nn(code)).build();
    }

    /**
     * The type is written as decimal text, so form(8) starts the body with type=8.
     */
    static FormBody.Builder form(int type) {
        return new FormBody.Builder().add("type", String.valueOf(type));
    }

    /**
     * Turns null into an empty string so a missing value still appears as an empty field rather
     * than reaching FormBody's add as null.
     */
    static String nn(String value) {
        return value == null ? "" : value;
    }
}
