package app.stats.util;

import app.sdk.util.AppInfo;

/** The id the analytics core knows this device by. */
public final class IdentityStore {
    private IdentityStore() {
    }

    public static String getId() {
        return AppInfo.getUserId();
    }
}
