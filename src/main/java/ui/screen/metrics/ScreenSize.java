package ui.screen.metrics;

import android.content.Context;

/**
 * The screen's size in pixels.
 */
public final class ScreenSize {

    public static final ScreenSize instance = new ScreenSize();

    /** The width of the screen in pixels. */
    public final int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
