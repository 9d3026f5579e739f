/*
 * Keeps the application context and the NetworkMonitor. useAlternative checks whether the manifest
 * declares the network-state permission, and registerAlternative registers receivers for USB state
 * and for time or date changes. Each StateReceiver only clears the monitor's cachedState, so the
 * next read goes back to the connectivity service.
 */
package sdk.util;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.util.Arrays;

/**
 * Registers the receivers of USB, network and time changes; each change makes the monitor read the state again.
 */
public final class ReceiverRegistrar {
    public final Context context;
    public final NetworkMonitor monitor;
    public BroadcastReceiver usbReceiver;
    public BroadcastReceiver connectivityReceiver;
    public BroadcastReceiver timeReceiver;

    public ReceiverRegistrar(Context context, NetworkMonitor monitor) {
        // The application context is preferred so that the receivers are not tied to one activity;
        // the given context is kept when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.monitor = monitor;
    }

    /** Without the network-state permission in the manifest the network cannot be read: only USB and time changes are watched. */
    public boolean useAlternative(Context context) {
        // requestedPermissions lists what the manifest declares, not what was granted, and is null
        // when the manifest declares none.
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested == null || !Arrays.asList(requested).contains(Manifest.permission.ACCESS_NETWORK_STATE);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found is handled like one without the permission.
            return true;
        }
    }

    /**
     * Registers on the context passed in rather than the stored one, so the receivers live as long
     * as that context. The byte argument is ignored.
     */
    public void registerAlternative(Context context) {
        usbReceiver = new StateReceiver((byte) 0);
        context.registerReceiver(usbReceiver, new IntentFilter("android.hardware.usb.action.USB_STATE"));
        timeReceiver = new StateReceiver((byte) 0);
        IntentFilter timeFilter = new IntentFilter("android.intent.action.TIME_SET");
        timeFilter.addAction("android.intent.action.DATE_CHANGED");
        context.registerReceiver(timeReceiver, timeFilter);
    }

    public final class StateReceiver extends BroadcastReceiver {
        public StateReceiver(byte unused) {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing the cache, instead of reading the state here, keeps onReceive cheap;
            // cachedState is volatile, so other threads see the null.
            monitor.cachedState = null;
        }
    }
}
