/*
 * Builds a fixed list of five ContextInitializer modules and attaches each one to the Application
 * in list order.
 */
package app.startup.core;

import app.coin.ui.ActivityLifecycleModule;
import app.startup.feature.module.DefaultModule;
import app.ui.resources.ResetHandler;
import app.common.support.DailyTask;
import app.tabs.PlaceholderTab;
import app.startup.base.ContextInitializer;

import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class AppInitializer {

    public List<ContextInitializer> initializers = new LinkedList<>();

    /**
     * Insertion order is the order in which init attaches the modules, so a module that needs
     * another's setup must be added after it.
     */
    public AppInitializer() {
        initializers.add(new PlaceholderTab());
        initializers.add(new ActivityLifecycleModule());
        initializers.add(new DailyTask());
        initializers.add(new DefaultModule());
        initializers.add(new ResetHandler());
    }

    public void init(Application application, String processName) {
        for (ContextInitializer c : initializers) {
            System.currentTimeMillis();
            // An exception from one module's attach ends the loop, and the modules after it are
            // not initialized.
            c.attach(application, processName);
        }
    }

}
