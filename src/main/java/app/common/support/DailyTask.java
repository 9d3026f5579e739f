/*
 * Context initializer whose initModules hook is empty, so running it has no effect.
 */
package app.common.support;

import app.startup.base.ContextInitializer;

/**
 * Initializer that does nothing.
 */
public final class DailyTask extends ContextInitializer {

    @Override
    public void initModules() {}
}
