/*
 * Singleton FileUtils.Callback2 that BroadcastHub.init installs; it declares no members of its
 * own.
 */
package app.broadcast;

import app.carrier.FileUtils;

public final class DefaultListener implements FileUtils.Callback2 {
    public static final DefaultListener INSTANCE = new DefaultListener();
}
