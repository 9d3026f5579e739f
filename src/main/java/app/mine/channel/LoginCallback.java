package app.mine.channel;

/**
 * Outcome of a sign-in: started, succeeded with its result, failed with a code, finished.
 */
public interface LoginCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onFailure(int code, String message);

    void onFinish();
}
