package app.crash.core;

/** Decides which crashes the app takes over (app.crash.report.CrashFilter) and hears of them first. */
public interface CrashListener {
    boolean shouldHandle(Thread thread, Throwable throwable);

    void onPreCrash();
}
