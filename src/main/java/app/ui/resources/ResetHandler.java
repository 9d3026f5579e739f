package app.ui.resources;

import app.startup.base.ContextInitializer;

/**
 * Initializer with no module setup.
 */
public final class ResetHandler extends ContextInitializer {

    @Override
    public void initModules() {
    }
}
