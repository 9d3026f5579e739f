/*
 * Opens the option dialog through a single shared instance: show checks the context, builds a new
 * OptionDialog with the optional callback and shows it at once, so each call opens its own dialog.
 */
package app.ui.dialogs;

import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class DialogLauncher {
    public static final DialogLauncher INSTANCE = new DialogLauncher();

    public static void show$default(DialogLauncher dialogLauncher, Context context, Function0 action, int i, Object obj) {
        // Kotlin default-argument bridge: bit 2 of the mask marks the second argument as omitted,
        // so the callback becomes null.
        if ((i & 2) != 0) {
            action = null;
        }
        dialogLauncher.show(context, action);
    }

    public final void show(Context context, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        new OptionDialog(context, action).show();
    }
}
