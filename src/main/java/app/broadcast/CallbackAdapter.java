/*
 * Adapts an AppInfo.Listener2 to Loader.MessageCallback so config listeners receive each message
 * text unchanged; a null listener throws on the first message, not at construction.
 */
package app.broadcast;

import kotlin.jvm.internal.Intrinsics;

import app.sdk.util.AppInfo;
import app.sync2.Loader;

public final class CallbackAdapter implements Loader.MessageCallback {
    public final AppInfo.Listener2 listener;

    public CallbackAdapter(AppInfo.Listener2 listener2) {
        this.listener = listener2;
    }

    @Override
    public final void onMessage(String text) {
        AppInfo.Listener2 listener2 = this.listener;
        if (listener2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        listener2.onMessage(text);
    }
}
