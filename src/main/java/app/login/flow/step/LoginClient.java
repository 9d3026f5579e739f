/*
 * Sends the login, verification, binding and config requests of the login flow over HTTP. Each
 * public method gets a fresh request builder from HttpClientFactory and sets a URL from
 * RequestBuilders, request type 17, a form body, the caller's callback, a config fetcher and zero
 * or more transformers, then executes it. Several methods check a required argument first and
 * report failure code -4113 through the callback without sending anything. The only state shared
 * between calls is the Context field.
 */
package app.login.flow.step;

import android.content.Context;
import android.text.TextUtils;
import app.bootstrap.StringDecryptor;
import app.login.account.SdkCore;
import app.cache.model.CacheRecord;
import app.net.config.ConfigInterceptor;
import app.net.config.HeaderConfigLoader;
import app.net.config.RemoteConfigLoader;
import app.net.config.RequestBuilders;
import app.net.config.SessionResponseInterceptor;
import app.net.config.SignatureInterceptor;
import app.net.config.local.LocalConfigLoader;
import app.network.request.HttpClientFactory;
import app.login.request.Callback2;
import app.login.request.RequestBuilder;

public class LoginClient {

    /**
     * Supplies every factory, form builder, fetcher and interceptor created below.
     */
    public Context context;

    public LoginClient(Context context) {
        this.context = context;
    }

    /**
     * Posts the form built from type, authCode, ticket and password, with a LocalConfigLoader as
     * fetcher rather than a remote one.
     */
    public void sendLoginRequest(String authCode, int type, String ticket, String password, Callback2<CacheRecord> callback) {
        RequestBuilder builder = HttpClientFactory.create(context).getRequestBuilder();
        builder.setUrl(RequestBuilders.getAppName(context));
        builder.setType(17);
        builder.setRequest(RequestBuilders.buildRequestForm(context, type, authCode, ticket, password));
        builder.setCallback(callback);
        builder.setFetcher(new LocalConfigLoader(context));
        // ConfigInterceptor is added only when ticket differs from the decrypted constant, so the
        // ticket value decides which transformer runs.
        if (!StringDecryptor.decrypt("").equals(ticket)) {
            builder.setTransformer(new ConfigInterceptor(context));
        }
        builder.build().execute();
    }

    /**
     * Sends a session request keyed by sessionToken, with an optional signature; the remote loader
     * uses the fixed key 14.
     */
    public void sendCodeRequest(String sessionToken, String signature, Callback2<CacheRecord> callback) {
        // A null or empty token ends the call: the callback, if any, gets -4113 and no request is
        // built.
        if (TextUtils.isEmpty(sessionToken)) {
            if (callback != null) {
                callback.onFailure(-4113, StringDecryptor.decrypt(""));
            }
            return;
        }
        if (TextUtils.isEmpty(signature)) {
            // Replaces a null or empty signature with a decrypted constant, so the check below
            // never sees null.
            signature = StringDecryptor.decrypt("");
        }
        boolean hasSignature = !StringDecryptor.decrypt("").equals(signature);
        RequestBuilder builder = HttpClientFactory.create(context).getRequestBuilder();
        builder.setUrl(RequestBuilders.getAppName(context));
        builder.setType(17);
        builder.setRequest(RequestBuilders.buildSessionForm(context, sessionToken, signature));
        builder.setCallback(callback);
        builder.setFetcher(new RemoteConfigLoader(context, 14));
        // SignatureInterceptor is always set; ConfigInterceptor is set after it only when
        // hasSignature is true.
        builder.setTransformer(new SignatureInterceptor(context));
        if (hasSignature) {
            builder.setTransformer(new ConfigInterceptor(context));
        }
        builder.build().execute();
    }

    /**
     * Unlike the other methods, the URL comes from getAppId and the body is an empty form, with no
     * argument checks.
     */
    public void fetchConfig(Callback2<CacheRecord> callback) {
        RequestBuilder builder = HttpClientFactory.create(context).getRequestBuilder();
        builder.setUrl(RequestBuilders.getAppId(context));
        builder.setType(17);
        builder.setRequest(RequestBuilders.buildEmptyForm(context));
        builder.setCallback(callback);
        builder.setFetcher(new HeaderConfigLoader(context));
        // Sets two transformers in a fixed order: signature first, then the session-response
        // interceptor.
        builder.setTransformer(new SignatureInterceptor(context));
        builder.setTransformer(new SessionResponseInterceptor(context));
        builder.build().execute();
    }

    /**
     * Requires a non-empty token; selection is used both in the form and as the remote loader's
     * key.
     */
    public void sendActionRequest(String token, int selection, Callback2<CacheRecord> callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onFailure(-4113, StringDecryptor.decrypt(""));
            }
            return;
        }

        RequestBuilder builder = HttpClientFactory.create(context).getRequestBuilder();
        builder.setUrl(RequestBuilders.getAppName(context));
        builder.setType(17);
        builder.setRequest(RequestBuilders.buildTypedForm(context, token, selection));
        builder.setCallback(callback);
        builder.setFetcher(new RemoteConfigLoader(context, selection));
        builder.setTransformer(new SignatureInterceptor(context));
        // Both interceptors are set here unconditionally, signature first.
        builder.setTransformer(new ConfigInterceptor(context));
        builder.build().execute();
    }

    /**
     * Only tokenB, an int, keys the remote loader; tokenC decides whether ConfigInterceptor is
     * added.
     */
    public void sendSignedRequest(String tokenA, int tokenB, String tokenC, String tokenD, Callback2<CacheRecord> callback) {
        // The converter's enabled flag is read once and used twice: it goes into the form and
        // picks the fetcher.
        boolean signed = SdkCore.getConverter().isEnabled();
        RequestBuilder builder = HttpClientFactory.create(context).getRequestBuilder();
        builder.setUrl(RequestBuilders.getAppName(context));
        builder.setType(17);
        builder.setRequest(RequestBuilders.buildFlaggedForm(context, tokenB, tokenA, tokenC, tokenD, signed));
        builder.setCallback(callback);
        // Enabled gives a RemoteConfigLoader keyed by tokenB; disabled gives a LocalConfigLoader.
        builder.setFetcher(signed ? new RemoteConfigLoader(context, tokenB) : new LocalConfigLoader(context));
        if (!StringDecryptor.decrypt("").equals(tokenC)) {
            builder.setTransformer(new ConfigInterceptor(context));
        }
        builder.build().execute();
    }

    /**
     * Sends a code form for token with remote loader key 11; no SignatureInterceptor is set.
     */
    public void fetchByToken(String token, Callback2<CacheRecord> callback) {
        RequestBuilder builder = HttpClientFactory.create(context).getRequestBuilder();
        builder.setUrl(RequestBuilders.getAppName(context));
        builder.setType(17);
        builder.setRequest(RequestBuilders.buildCodeForm(context, token));
        builder.setCallback(callback);
        builder.setFetcher(new RemoteConfigLoader(context, 11));
        if (!StringDecryptor.decrypt("").equals(token)) {
            builder.setTransformer(new ConfigInterceptor(context));
        }
        builder.build().execute();
    }

    /**
     * Same pattern as sendCodeRequest with loader key 3: accessToken is required, and an empty uid
     * is normalized before hasUid is computed.
     */
    public void bindAccount(String accessToken, String uid, Callback2<CacheRecord> callback) {
        if (TextUtils.isEmpty(accessToken)) {
            if (callback != null) {
                callback.onFailure(-4113, StringDecryptor.decrypt(""));
            }
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            uid = StringDecryptor.decrypt("");
        }
        boolean hasUid = !StringDecryptor.decrypt("").equals(uid);
        RequestBuilder builder = HttpClientFactory.create(context).getRequestBuilder();
        builder.setUrl(RequestBuilders.getAppName(context));
        builder.setType(17);
        builder.setRequest(RequestBuilders.buildPairForm(context, accessToken, uid));
        builder.setCallback(callback);
        builder.setFetcher(new RemoteConfigLoader(context, 3));
        builder.setTransformer(new SignatureInterceptor(context));
        if (hasUid) {
            builder.setTransformer(new ConfigInterceptor(context));
        }
        builder.build().execute();
    }

    /**
     * The loader key is the caller's type, the same value passed into the form.
     */
    public void sendPromptRequest(String token, boolean remember, int type, String ticket, Callback2<CacheRecord> callback) {
        RequestBuilder builder = HttpClientFactory.create(context).getRequestBuilder();
        builder.setUrl(RequestBuilders.getAppName(context));
        builder.setType(17);
        builder.setRequest(RequestBuilders.buildOptionalForm(context, type, token, remember, ticket));
        builder.setCallback(callback);
        builder.setFetcher(new RemoteConfigLoader(context, type));
        builder.setTransformer(new SignatureInterceptor(context));
        if (!StringDecryptor.decrypt("").equals(ticket)) {
            builder.setTransformer(new ConfigInterceptor(context));
        }
        builder.build().execute();
    }

    /**
     * Requires phoneNumber; an empty verificationCode is normalized, and only a code different
     * from the decrypted constant adds ConfigInterceptor. Loader key is 15.
     */
    public void checkAccount(String phoneNumber, String verificationCode, Callback2<CacheRecord> callback) {
        if (TextUtils.isEmpty(phoneNumber)) {
            if (callback != null) {
                callback.onFailure(-4113, StringDecryptor.decrypt(""));
            }
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            verificationCode = StringDecryptor.decrypt("");
        }
        boolean hasCode = !StringDecryptor.decrypt("").equals(verificationCode);
        RequestBuilder builder = HttpClientFactory.create(context).getRequestBuilder();
        builder.setUrl(RequestBuilders.getAppName(context));
        builder.setType(17);
        builder.setRequest(RequestBuilders.buildUserForm(context, phoneNumber, verificationCode));
        builder.setCallback(callback);
        builder.setFetcher(new RemoteConfigLoader(context, 15));
        builder.setTransformer(new SignatureInterceptor(context));
        if (hasCode) {
            builder.setTransformer(new ConfigInterceptor(context));
        }
        builder.build().execute();
    }
}
