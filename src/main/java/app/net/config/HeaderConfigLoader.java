package app.net.config;

import android.content.Context;

import app.net.config.local.LocalConfigLoader;

/**
 * Reads the record of the login configuration answer.
 */
public class HeaderConfigLoader extends LocalConfigLoader {
    public HeaderConfigLoader(Context context) {
        super(context);
    }
}
