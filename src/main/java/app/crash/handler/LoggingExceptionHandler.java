/*
 * Wraps another uncaught-exception handler so that each crash goes first to
 * CrashBridge.reportThrowable and then, unchanged, to the wrapped handler.
 */
package app.crash.handler;

import app.crash.core.CrashBridge;

import androidx.annotation.NonNull;

public class LoggingExceptionHandler implements CrashExceptionHandler
{
    public final Thread.UncaughtExceptionHandler delegate;

    public LoggingExceptionHandler(Thread.UncaughtExceptionHandler delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e)
    {
        CrashBridge.reportThrowable(e);

        delegate.uncaughtException(t, e);
    }
}
