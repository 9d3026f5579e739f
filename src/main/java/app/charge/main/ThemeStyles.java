package app.charge.main;

import com.stepandroid.gocts.R;

/** Styles of the station screens (DelayedCloseDialog). */
public final class ThemeStyles {
    public static final int SMS = R.style.StationDialog;
}
