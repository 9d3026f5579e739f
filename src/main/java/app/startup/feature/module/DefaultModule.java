package app.startup.feature.module;

import app.startup.base.ContextInitializer;

/**
 * Default start-up module; it sets up no modules of its own.
 */
public final class DefaultModule extends ContextInitializer {
    @Override
    public void initModules() {
    }
}
