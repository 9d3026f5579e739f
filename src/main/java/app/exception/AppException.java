package app.exception;

/** Thrown when the app's own rules refuse a value (an event value longer than allowed). */
public class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }
}
