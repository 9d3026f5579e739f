/*
 * Asks ConnectivityManager for the active network and returns its type, or -1 when the service or
 * the network is missing.
 */
package app.stats.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The type of the network in use (ConnectivityManager's TYPE_*), -1 without one. */
public final class NetworkTypes {
    private NetworkTypes() {
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected also reads as -1.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
