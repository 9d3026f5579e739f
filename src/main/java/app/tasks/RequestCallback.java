/*
 * Wraps a caller's Callback2 so that a finished request is removed from RequestTracker's pending
 * list; RequestTracker.load creates one for each handle it registers.
 */
package app.tasks;

import app.call.RequestHandle;
import app.net.call.Callback2;

// Forwards the outcome, then stops tracking the finished request.
public final class RequestCallback implements Callback2 {

    public final Callback2 callback;
    public final RequestTracker tracker;
    public final RequestHandle request;

    public RequestCallback(Callback2 callback, RequestTracker tracker, RequestHandle request) {
        this.callback = callback;
        this.tracker = tracker;
        this.request = request;
    }

    @Override
    public void onError(Object arg, int arg2, String arg3) {
        // The caller's callback runs first; if it throws, the removal is skipped and the handle
        // stays pending.
        callback.onError(arg, arg2, arg3);
        RequestTracker.getPendingRequests(tracker).remove(request);
    }

    @Override
    public void onResult(Object arg) {
        callback.onResult(arg);
        RequestTracker.getPendingRequests(tracker).remove(request);
    }
}
