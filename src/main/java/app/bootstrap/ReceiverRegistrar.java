package app.bootstrap;

import android.app.Application;

import app.monitor.receiver.ConnectivityReceivers;

/**
 * Installs the app's runtime broadcast receivers once per process (the state receivers of
 * ConnectivityReceivers, whose registrar carries the same name; App calls this on the main thread).
 */
public final class ReceiverRegistrar {
    public static final Installer Companion = new Installer();

    private ReceiverRegistrar() {
    }

    public static final class Installer {
        public void install(Application application) {
            ConnectivityReceivers.register(application);
        }
    }
}
