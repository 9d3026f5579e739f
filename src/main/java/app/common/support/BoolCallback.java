package app.common.support;

/**
 * Boolean result callback.
 */
public interface BoolCallback {
    void onResult(boolean result);
}
