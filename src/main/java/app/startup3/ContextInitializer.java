/*
 * Singleton whose init rejects a null Context with NullPointerException and does nothing further
 * with it.
 */
package app.startup3;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class ContextInitializer {

    public static final ContextInitializer INSTANCE = new ContextInitializer();

    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
    }
}
