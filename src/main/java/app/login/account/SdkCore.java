package app.login.account;

import android.content.Context;

import app.login.flow.ErrorReporter;
import app.login.flow.LoginConfig;
import app.login.flow.LoginResultCallback;

/**
 * The login SDK's shared parts, set through {@link SdkConfig#init()}: the login config (converter),
 * the error reporter (loader) and the result callback (fetcher). Each is null until the SDK is set up.
 */
public final class SdkCore {

    static volatile LoginConfig converter;
    static volatile ErrorReporter loader;
    static volatile LoginResultCallback fetcher;
    private static volatile SdkConfig instance;

    private SdkCore() {
    }

    public static SdkConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new SdkConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static LoginConfig getConverter() {
        return converter;
    }

    public static ErrorReporter getLoader() {
        return loader;
    }

    public static LoginResultCallback getFetcher() {
        return fetcher;
    }
}
