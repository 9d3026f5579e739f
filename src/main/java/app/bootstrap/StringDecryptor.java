package app.bootstrap;

/**
 * Hidden strings of the app pass through here; this build keeps them as they are written.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(String value) {
        return value;
    }
}
