package app.carrier;

/**
 * Text constants of the request signing.
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static String emptyString() {
        return "";
    }
}
