package app.setup;

import app.bootstrap.StringDecryptor;

import OU.OOQO.DCUQDOCU.DQ_2;

import android.app.Application;

public final class ApplicationInitializer {
    public static final ApplicationInitializer INSTANCE = new ApplicationInitializer();

    public final void init(Application application) {
        DQ_2.OQOUQDD(application, StringDecryptor.decrypt("BUMs"));
    }

    public final void register(String name, Callback2 initializer) {
        DQ_2.OQOUQDD(name, StringDecryptor.decrypt("DVIt"));
        DQ_2.OQOUQDD(initializer, StringDecryptor.decrypt("Cg=="));
    }
}
