package app.verify;

/** Tells whether a crash is one the app ends quietly (app.crash.handler.ReportingExceptionHandler). */
public interface Checker {
    boolean containsTag(TagSource source);
}
