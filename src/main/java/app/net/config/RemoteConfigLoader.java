package app.net.config;

import android.content.Context;

import app.net.config.local.LocalConfigLoader;

/**
 * Reads the login record of a login of the given type.
 */
public class RemoteConfigLoader extends LocalConfigLoader {
    public final int type;

    public RemoteConfigLoader(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int loginType() {
        return type;
    }
}
