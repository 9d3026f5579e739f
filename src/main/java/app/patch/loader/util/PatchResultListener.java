/*
 * Forwards config-change notifications to PatchUpdater, posting message 3 to its handler only when
 * the changed key matches the patch key.
 */
package app.patch.loader.util;

import app.sdk.util.AppInfo;
import app.bootstrap.StringDecryptor;

public final class PatchResultListener implements AppInfo.Listener2 {
    /** The config key that holds the patch to apply. */
    public static final String CONFIG_KEY = StringDecryptor.decrypt("");

    @Override
    public final void onMessage(String string) {
        // Calling equals on the constant makes a null message return false.
        if (CONFIG_KEY.equals(string)) {
            PatchUpdater loader = PatchUpdater.getInstance();
            loader.handler.sendEmptyMessage(3);
        }
    }
}
