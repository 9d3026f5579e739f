package app.crash.core;

/**
 * A crash-report collector. For each uncaught exception the capture (CrashBridge) lets each collector
 * fill the report: its fields (reportCrash), what it gathers from the device (collectOnCrash) and
 * anything particular to the crash (handleCrash). filterException tells whether a collector would take
 * the crash over; the capture hands every crash on to the process's default handler.
 */
public abstract class CrashHandler {

    /** PASS: the crash goes on to the process's default handler; HANDLE: the collector would take it over. */
    public enum CrashAction {
        PASS, HANDLE
    }

    public CrashAction filterException(Thread thread, Throwable throwable) {
        return CrashAction.PASS;
    }

    public void reportCrash(CrashReport2 report, Thread thread, Throwable throwable) {
    }

    public void collectOnCrash(CrashReport2 report, Thread thread, Throwable throwable) {
    }

    public void handleCrash(CrashReport2 report, Thread thread, Throwable throwable) {
    }
}
