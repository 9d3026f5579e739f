package app.core.res;

import com.stepandroid.gocts.R;

/** Drawables of the station screens (AddInfoActivity's confirm button). */
public final class Drawables {
    public static final int bgButtonEnabled = R.drawable.station_button_enabled;
    public static final int bgButtonDisabled = R.drawable.station_button_disabled;
}
