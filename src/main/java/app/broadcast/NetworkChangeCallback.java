/*
 * Used on API 26 and above when the permission is granted: each newly available network publishes
 * NETWORK_CHANGED, which is dropped until the hub is enabled.
 */
package app.broadcast;

import engine.EventLogger;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        BroadcastHub broadcastHub = BroadcastHub.INSTANCE;
        BroadcastHub.publishEvent(EventLogger.NETWORK_CHANGED);
    }
}
