package app.startup3;

import app.bootstrap.StringDecryptor;

import OU.OOQO.DCUQDOCU.DQ_2;

import android.content.Context;

public final class ContextInitializer {

    public static final ContextInitializer INSTANCE = new ContextInitializer();

    public final void init(Context context) {
        DQ_2.OQOUQDD(context, StringDecryptor.decrypt(""));
    }
}
