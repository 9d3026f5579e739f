/*
 * Receives one outcome of an ApiCall: a result, or an error.
 */
package app.net.call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Callback2<T> {
    void onResult(@Nullable T result);
    void onError(@Nullable T rawBody, int code, @NotNull String msg);
}
