/*
 * Singleton whose init and register methods only check their arguments, throwing
 * NullPointerException on null; neither method keeps the application or the named initializer.
 */
package app.setup;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

public final class ApplicationInitializer {
    public static final ApplicationInitializer INSTANCE = new ApplicationInitializer();

    public final void init(Application application) {
        Intrinsics.checkNotNullParameter(application, StringDecryptor.decrypt("BUMs"));
    }

    public final void register(String name, Callback2 initializer) {
        Intrinsics.checkNotNullParameter(name, StringDecryptor.decrypt("DVIt"));
        Intrinsics.checkNotNullParameter(initializer, StringDecryptor.decrypt("Cg=="));
    }
}
