/*
 * Broadcast fallback registered by BroadcastHub when the default-network callback cannot be used;
 * matching broadcasts are republished as NETWORK_CHANGED events.
 */
package app.broadcast;

import engine.EventLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent yields a null action, which never equals the non-null networkAction, so
        // nothing is published.
        String action = intent != null ? intent.getAction() : null;
        BroadcastHub broadcastHub = BroadcastHub.INSTANCE;
        if (TextUtils.equals(BroadcastHub.getNetworkAction(), action)) {
            BroadcastHub broadcastHub2 = BroadcastHub.INSTANCE;
            BroadcastHub.publishEvent(EventLogger.NETWORK_CHANGED);
        }
    }
}
