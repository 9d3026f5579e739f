/*
 * Tracks connectivity through a shared NetworkMonitor and delivers the state to StateListener
 * callbacks. register must run on the UI thread. It first asks the monitor whether receivers are
 * needed, then either takes the registrar's alternative path or registers three broadcast
 * receivers: one for USB state, one for connectivity changes and one for time and date changes.
 * dispatch and notifyListener answer at once with true when the monitor has cached a true state.
 * Otherwise they post a DispatchTask to the shared looper.
 */
package app.monitor.receiver;

import base.sdk.util.looper.LooperProvider;
import sdk.util.AppHolder;
import sdk.util.NetworkMonitor;
import sdk.util.ReceiverRegistrar;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.UiThread;

/**
 * 注册广播要在UI线程
 */
public class ConnectivityReceivers {

    public static final NetworkMonitor monitor = new NetworkMonitor();

    /**
     * Wraps the listener through AppHolder before handing it to notifyListener.
     */
    public static void dispatch(StateListener listener) {
        notifyListener(AppHolder.wrap(listener));
    }

    @UiThread
    public static void register(Context context) {
        if (monitor.shouldRegister(context)) {
            ReceiverRegistrar registrar = new ReceiverRegistrar(context, monitor);
            // When the alternative path applies, it replaces all three receivers registered below,
            // hence the early return.
            if (registrar.useAlternative(registrar.context)) {
                registrar.registerAlternative(registrar.context);
                return;
            }
            // USB、网络、时间变化各注册一个广播
            Context registrarContext = registrar.context;
            // Each receiver is a separate StateReceiver stored on the registrar, and all three are
            // built with the same byte argument 0.
            registrar.usbReceiver = registrar.new StateReceiver((byte) 0);
            IntentFilter usbFilter = new IntentFilter();
            usbFilter.addAction("android.hardware.usb.action.USB_STATE");
            registrarContext.registerReceiver(registrar.usbReceiver, usbFilter);
            registrar.connectivityReceiver = registrar.new StateReceiver((byte) 0);
            IntentFilter connectivityFilter = new IntentFilter();
            connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registrarContext.registerReceiver(registrar.connectivityReceiver, connectivityFilter);
            registrar.timeReceiver = registrar.new StateReceiver((byte) 0);
            IntentFilter timeFilter = new IntentFilter();
            timeFilter.addAction("android.intent.action.TIME_SET");
            timeFilter.addAction("android.intent.action.DATE_CHANGED");
            registrarContext.registerReceiver(registrar.timeReceiver, timeFilter);
        }
    }

    public static void notifyListener(StateListener listener) {
        NetworkMonitor networkMonitor = monitor;
        Boolean cachedState = networkMonitor.cachedState;
        // Only a cached true short-circuits; a null or false cache goes through the posted task
        // instead of reporting false directly.
        if (cachedState != null && cachedState) {
            networkMonitor.deliver(listener, true);
            return;
        }
        LooperProvider.getInstance().post(new NetworkMonitor.DispatchTask(networkMonitor, listener));
    }
}
