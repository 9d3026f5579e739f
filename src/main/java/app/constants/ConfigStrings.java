package app.constants;

import android.content.Intent;
import android.net.ConnectivityManager;

/** The broadcast actions the analytics core reacts to: the user is back, the screen went off, the network changed. */
public final class ConfigStrings {
    public static final String firstText = Intent.ACTION_USER_PRESENT;
    public static final String secondText = Intent.ACTION_SCREEN_OFF;
    public static final String thirdText = ConnectivityManager.CONNECTIVITY_ACTION;

    private ConfigStrings() {
    }
}
