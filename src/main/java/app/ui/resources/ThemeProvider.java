/*
 * Exposes one shared instance whose getTheme always returns AdPlacement.DEFAULT.
 */
package app.ui.resources;

import app.coin.task.ad.AdPlacement;

public final class ThemeProvider {

    public static final ThemeProvider DEFAULT = new ThemeProvider();

    public AdPlacement getTheme() {
        return AdPlacement.DEFAULT;
    }
}
