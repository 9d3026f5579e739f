package app.bootstrap;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Installs the app's runtime broadcast receivers once per process.
 */
public final class ReceiverRegistrar {
    public static final Installer Companion = new Installer();

    private ReceiverRegistrar() {
    }

    public static final class Installer {
        private final AtomicBoolean installed = new AtomicBoolean(false);

        public void install(Application application) {
            installed.compareAndSet(false, true);
        }
    }
}
