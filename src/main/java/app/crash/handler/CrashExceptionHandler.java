/*
 * Marker interface that HandlerFactory.wrapWithAppInfo checks so it does not wrap a handler twice.
 */
package app.crash.handler;

public interface CrashExceptionHandler extends Thread.UncaughtExceptionHandler
{
}
