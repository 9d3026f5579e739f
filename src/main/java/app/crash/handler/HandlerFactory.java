/*
 * Builds chains of uncaught-exception handlers around an existing default handler. Each wrap
 * method returns its input unchanged if it is already of that wrapper type, so calling it again on
 * its own result adds no layer. When the app info is forced, wrapWithAppInfo gives
 * Reporting(Logging(default)): the reporting layer sees the crash first and passes it on to
 * logging only when its checker does not match.
 */
package app.crash.handler;

import app.info2.AppInfo;
import app.verify.Checker;

public class HandlerFactory
{
    public static Thread.UncaughtExceptionHandler wrapDefault(Thread.UncaughtExceptionHandler defaultHandler)
    {
        if (defaultHandler instanceof LoggingExceptionHandler) {
            return defaultHandler;
        }
        return new LoggingExceptionHandler(defaultHandler);
    }

    public static Thread.UncaughtExceptionHandler wrapWithConfig(Thread.UncaughtExceptionHandler defaultHandler, Checker config)
    {
        if (defaultHandler instanceof ReportingExceptionHandler) {
            return defaultHandler;
        }
        return new ReportingExceptionHandler(defaultHandler, config);
    }

    public static Thread.UncaughtExceptionHandler wrapWithAppInfo(Thread.UncaughtExceptionHandler defaultHandler, AppInfo appInfo)
    {
        // Both LoggingExceptionHandler and ReportingExceptionHandler implement this interface, so
        // a handler from this package is returned as-is and installing twice does not stack
        // layers.
        if (defaultHandler instanceof CrashExceptionHandler) {
            return defaultHandler;
        }
        Thread.UncaughtExceptionHandler wrappedDefault = wrapDefault(defaultHandler);
        if (appInfo.isForced()) {
            return wrapWithConfig(wrappedDefault, appInfo.getChecker());
        }
        return wrappedDefault;
    }
}
