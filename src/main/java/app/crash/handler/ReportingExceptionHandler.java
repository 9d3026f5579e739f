/*
 * Decides, for each uncaught exception, whether to absorb the crash or pass it on.
 * uncaughtException sums up the throwable as a CrashReport2 through buildReport and asks the
 * Checker whether that report's tags match. On a match it logs a warning, hands the exception to
 * CrashHandler.reportException and exits with status 0. Otherwise it logs at verbose level and
 * delegates to the wrapped default handler. A report's tags are the class names along the cause
 * chain, so the match is made on exception types, not messages.
 */
package app.crash.handler;

import app.bootstrap.StringDecryptor;
import app.cache.backup.CrashHandler;
import app.verify.Checker;
import app.verify.TagSource;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class ReportingExceptionHandler implements CrashExceptionHandler
{

    public final Checker reporter;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public ReportingExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler, Checker reporter)
    {
        this.defaultHandler = defaultHandler;
        this.reporter = reporter;
    }

    /**
     * Takes the top-level message, class name, full stack trace (printed into a StringWriter) and
     * thread name, then the message and class name of each level of the cause chain.
     */
    public static TagSource buildReport(@NonNull Thread thread, @NonNull Throwable exception, boolean isMainThread)
    {
        Class<?> exceptionClass = exception.getClass();
        String exceptionClassName = exceptionClass != null ? exceptionClass.getName() : null;
        String message = exception.getMessage();

        StringWriter sw = new StringWriter();
        exception.printStackTrace(new PrintWriter(sw));
        String stackTrace = sw.toString();

        String threadName = thread.getName();

        List<String> causeMessages = new ArrayList<String>();
        List<String> causeClassNames = new ArrayList<String>();

        final int MAX_DEPTH = 10;
        int depth = 0;

        // The check runs before depth++, so at most MAX_DEPTH + 1 = 11 levels are recorded, which
        // also ends a cyclic cause chain. A chain A caused by B caused by C gives causeClassNames
        // [A, B, C]. Messages are added even when null, so causeMessages may hold nulls.
        while (exception != null && depth <= MAX_DEPTH) {
            depth++;
            causeMessages.add(exception.getMessage());
            Class<?> causeClass = exception.getClass();
            if (causeClass != null) {
                String causeName = causeClass.getName();
                if (causeName != null) {
                    causeClassNames.add(causeName);
                }
            }
            exception = exception.getCause();
        }

        // Only the four top-level strings go through nullToEmpty; the two cause lists are passed
        // exactly as built.
        return new CrashReport2(nullToEmpty(message), nullToEmpty(exceptionClassName), nullToEmpty(stackTrace), nullToEmpty(threadName), isMainThread, causeMessages, causeClassNames);
    }

    @NonNull
    public static String nullToEmpty(@Nullable String possiblyNull)
    {
        return possiblyNull == null ? "" : possiblyNull;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable exception)
    {
        // The main thread is found by comparing this thread with the main Looper's thread.
        boolean isMainThread = Looper.getMainLooper().getThread() == thread;
        TagSource report = buildReport(thread, exception, isMainThread);
        // A match sends the crash to CrashHandler and ends the process with status 0, so the
        // default handler never sees it.
        if (reporter.containsTag(report)) {
            Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + exception, exception);
            CrashHandler.reportException(exception);
            System.exit(0);
        }
        else {
            Log.v(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + exception);
            // No match: the normal crash path through the wrapped handler.
            defaultHandler.uncaughtException(thread, exception);
        }
    }

    /**
     * Snapshot of one crash; the fields are final, but the two lists are stored by reference as
     * passed in.
     */
    public static class CrashReport2 implements TagSource
    {
        public final String message;
        public final String exceptionClass;
        public final String stackTrace;
        public final String threadName;
        public final boolean mainThread;
        public final List<String> causeMessages;
        public final List<String> causeClassNames;

        public CrashReport2(String exceptionMessage, String exceptionClassName, String stackTrace, String threadName, boolean isMainThread, List<String> causeMessages, List<String> causeClassNames)
        {
            this.message = exceptionMessage;
            this.exceptionClass = exceptionClassName;
            this.stackTrace = stackTrace;
            this.threadName = threadName;
            this.mainThread = isMainThread;
            this.causeMessages = causeMessages;
            this.causeClassNames = causeClassNames;
        }

        @Override
        @NonNull
        public List<String> getTags()
        {
            // The cause-chain class names, outermost first, are what the Checker tests against.
            return this.causeClassNames;
        }

        @Override
        public String toString()
        {
            // Joins every field into one dump; each of the first four string fields is followed by
            // a closing quote, and the whole string ends with '}'.
            return
                StringDecryptor.decrypt("")
                    + message
                    + '\''
                    + StringDecryptor.decrypt("")
                    + exceptionClass
                    + '\''
                    + StringDecryptor.decrypt("")
                    + stackTrace
                    + '\''
                    + StringDecryptor.decrypt("")
                    + threadName
                    + '\''
                    + StringDecryptor.decrypt("")
                    + mainThread
                    + StringDecryptor.decrypt("")
                    + causeMessages
                    + StringDecryptor.decrypt("")
                    + causeClassNames
                    + '}';
        }
    }
}
