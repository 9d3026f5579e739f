/*
 * Config subclass used as a banner listener; load only calls Config's load.
 */
package rewards.dialog;

import app.config2.Config;

public final class CloseListener extends Config {
    @Override
    public void load() {
        super.load();
    }
}
