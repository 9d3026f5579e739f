package app.analytics.events;

import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;

/**
 * The targets the steps tab measures against. The daily step goal is the one the targets screen
 * (app.cynotia.SettingsFragment, its first slider) keeps in the key-value store, 5000 until one is
 * saved. The hour goal has no setting in the app; it stays 0.
 */
public final class StepGoals {

    public final int getStepGoal() {
        // the key the targets screen saves the step goal under (hidden)
        return MmkvStore.accessor.getIntOrDefault(StringDecryptor.decrypt(""), 5000);
    }

    public final int getHourGoal() {
        return 0;
    }
}
