/*
 * Sends an intent with the given action limited to the app's own package, doing nothing for a null
 * context and swallowing any send failure.
 */
package app.store.sqlite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChangeBroadcaster extends BroadcastReceiver {

    public static void sendChangeBroadcast(Context context, String action) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }
}
