/*
 * Holds the login SDK's parts as the setters fill them, until init copies three of them into
 * SdkCore's statics.
 */
package app.login.account;

import android.content.Context;

import app.login.flow.ErrorReporter;
import app.login.flow.LoginConfig;
import app.login.flow.LoginResultCallback;
import app.login.flow.StringKeys;

/**
 * Collects the login SDK's parts; {@link #init()} hands them to {@link SdkCore}.
 */
public final class SdkConfig {

    public final Context context;
    public LoginConfig converter;
    public ErrorReporter loader;
    public LoginResultCallback fetcher;
    public StringKeys stringKeys;

    /**
     * Package-private, so instances come from SdkCore.getInstance, which passes the application
     * context.
     */
    SdkConfig(Context context) {
        this.context = context;
    }

    public void setConverter(LoginConfig converter) {
        this.converter = converter;
    }

    public void setLoader(ErrorReporter loader) {
        this.loader = loader;
    }

    public void setFetcher(LoginResultCallback fetcher) {
        this.fetcher = fetcher;
    }

    public void setStringKeys(StringKeys stringKeys) {
        this.stringKeys = stringKeys;
    }

    /**
     * Copies the values set at call time, so a setter called afterwards reaches SdkCore only after
     * another init; stringKeys stays on this object.
     */
    public void init() {
        SdkCore.converter = converter;
        SdkCore.loader = loader;
        SdkCore.fetcher = fetcher;
    }
}
