/*
 * Identity provider that App.initBasic registers. It returns fixed account and secret key strings
 * and always reports that the device is not a legacy device.
 */
package com.weldeza.stepcount.project;

import device.identity.support.BroadcastIdentityProvider;

public final class AppConfig extends BroadcastIdentityProvider {

    @Override
    public String getAccountKey() {
        return app.bootstrap.StringDecryptor.decrypt("");
    }

    @Override
    public String getSecretKey() {
        return app.bootstrap.StringDecryptor.decrypt("");
    }

    @Override
    public boolean isLegacyDevice() {
        return false;
    }
}
