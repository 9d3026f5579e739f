/*
 * Extends ContextInitializer with an initModules override whose body is empty.
 */
package app.tabs;

import app.startup.base.ContextInitializer;

public final class PlaceholderTab extends ContextInitializer {
    @Override
    public void initModules() {
    }
}
