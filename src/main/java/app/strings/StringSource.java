package app.strings;

import app.bootstrap.StringDecryptor;

/**
 * The name of the ad SDK's local configuration file in the app's assets (a hidden string).
 */
public final class StringSource {
    public static final StringSource INSTANCE = new StringSource();

    private StringSource() {
    }

    public String getValue() {
        return StringDecryptor.decrypt("");
    }
}
