package app.net.call.base;

import app.net.call.ApiCall;
import app.net.call.Callback2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stores the callback and params for an ApiCall and forwards results and errors to the callback
 * unless the call was cancelled. Cancellation is only a state value checked at delivery time, so
 * cancel stops later callbacks but not work already running. setCallback must run before delivery,
 * or the outcome is dropped.
 */
public abstract class BaseCall<T> implements ApiCall<T> {

    static {
        new Companion();
    }

    public Callback2<T> callback;

    public int state = 0;

    private static final int STATE_CANCELLED = 1;

    public BaseCall(CallParams params) {
        this.params = params;
    }


    public ApiCall.CallParams params;


    @Override
    public void setCallback(@NotNull Callback2<T> callback) {
        this.callback = callback;
    }


    @Override
    public void deliverResult(@Nullable T result) {
        // A cancelled state and an unset callback both end in a silent drop.
        Callback2<T> cb = (state != STATE_CANCELLED) ? callback : null;
        if (cb != null) {
            cb.onResult(result);
        }
    }


    @Override
    public void deliverError(@Nullable T rawBody, int code, @NotNull String msg) {
        Callback2<T> cb = (state != STATE_CANCELLED) ? callback : null;
        if (cb != null) {
            cb.onError(rawBody, code, msg);
        }
    }


    @Override
    public void cancel() {
        // Nothing in this class sets state back to 0, so a cancelled call stays cancelled.
        state = STATE_CANCELLED;
    }


    @Override
    public ApiCall.CallParams getParams() {
        return this.params;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
