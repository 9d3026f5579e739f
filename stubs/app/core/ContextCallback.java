/*
 * Stand-in for the update SDK's callback type (app.core.ContextCallback), which is not served. Written from its
 * caller app.update.UpdateDialog, which calls it with the application context when the update is confirmed.
 */
package app.core;

public interface ContextCallback<T> {
    void call(T value);
}
