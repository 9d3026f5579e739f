/*
 * Lets an optional CrashListener decide whether an exception on a thread is handled, and tells it
 * before a report is built. With no listener set, every exception passes and reporting does
 * nothing.
 */
package app.crash.report;

import app.crash.core.CrashHandler;
import app.crash.core.CrashListener;
import app.crash.core.CrashReport2;

public class CrashFilter extends CrashHandler {
    public CrashListener stateListener;

    @Override
    public CrashAction filterException(Thread thread, Throwable th) {
        // The field is read once into a local so the null check and the call use the same
        // listener.
        CrashListener crashListener = stateListener;
        if (crashListener == null || !crashListener.shouldHandle(thread, th)) {
            return CrashAction.PASS;
        }
        return CrashAction.HANDLE;
    }

    @Override
    public void reportCrash(CrashReport2 report, Thread thread, Throwable th) {
        CrashListener crashListener = stateListener;
        if (crashListener != null) {
            crashListener.onPreCrash();
        }
    }
}
