/*
 * Keeps a process-wide list of in-flight request handles: load adds a handle and wraps its
 * callback in a RequestCallback that removes it once it reports a result or an error, and read
 * cancels every handle still listed. The single shared instance is created lazily by
 * Companion.getInstance.
 */
package app.tasks;

import app.bootstrap.StringDecryptor;
import app.call.RequestHandle;
import app.data.store.callback.DataStore;
import app.net.call.Callback2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import java.util.Iterator;

public final class RequestTracker implements DataStore {

    /**
     * Volatile so that the double-checked locking in Companion sees a fully built tracker from any
     * thread.
     */
    public static volatile RequestTracker instance;

    public static final Companion factory = new Companion(null);

    public static final void setInstance(RequestTracker requestTracker) {
        instance = requestTracker;
    }

    public static final RequestTracker getInstance() {
        return instance;
    }

    public final ArrayList<RequestHandle<?>> pendingRequests;

    public RequestTracker() {
        pendingRequests = new ArrayList<>();
    }

    /**
     * Static accessor through which RequestCallback reaches the list to remove finished handles.
     */
    public static final ArrayList getPendingRequests(RequestTracker requestTracker) {
        return requestTracker.pendingRequests;
    }

    @Override
    public Object write(String str, String str2, Object obj, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object read(Continuation<? super Unit> continuation) {
        // Each listed handle is cancelled but stays in the list; handles leave it only through
        // their RequestCallback.
        Iterator<RequestHandle<?>> it = pendingRequests.iterator();
        while (it.hasNext()) {
            ((RequestHandle) it.next()).cancel();
        }
        return Unit.INSTANCE;
    }

    @Override
    public <T> void load(RequestHandle<T> handle, Callback2<T> internalCallback) {
        Intrinsics.checkNotNullParameter(handle, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(internalCallback, StringDecryptor.decrypt(""));

        // Adding before setCallback means a result delivered at once removes an entry that already
        // exists instead of leaving one behind.
        pendingRequests.add(handle);
        handle.setCallback(new RequestCallback(internalCallback, this, handle));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Lazily creates the shared tracker with double-checked locking.
        public final RequestTracker getInstance() {
            RequestTracker instance = RequestTracker.getInstance();

            if (instance == null) {
                // Locks on the Companion object and checks again, so two racing threads cannot
                // both create a tracker.
                synchronized (this) {
                    instance = RequestTracker.getInstance();

                    if (instance == null) {
                        RequestTracker requestTracker = new RequestTracker();
                        RequestTracker.setInstance(requestTracker);
                        instance = requestTracker;
                    }
                }
            }
            return instance;
        }
    }
}
