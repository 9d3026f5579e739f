/*
 * Holds, in a static field, the one process-wide UpdateListener; PatchManager.installPatch sets it
 * to the PatchUpdater singleton.
 */
package app.patch.loader;

import app.patch.listener.UpdateListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class PatchHolder {

    static {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public static UpdateListener installer;

    public static UpdateListener getInstaller() {
        return installer;
    }

    public static void setInstaller(UpdateListener listener) {
        installer = listener;
    }
}
