package app.net.errors;

/**
 * A failure of the login SDK with its code (an unsupported login type, ...).
 */
public class CodedException extends Exception {
    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
