package app.tasks;

import app.bootstrap.StringDecryptor;
import app.call.RequestHandle;
import app.data.store.callback.DataStore;
import app.net.call.Callback2;

import OU.CO_2;
import OU.OOQO.DCUQDOCU.DQ_2;
import OU.OOQO.DCUQDOCU.QDDD_2;
import OU.QQQCOQ.DCUQDOCU_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class RequestTracker implements DataStore {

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

    public static final ArrayList getPendingRequests(RequestTracker requestTracker) {
        return requestTracker.pendingRequests;
    }

    @Override
    public Object read(String str, String str2, Object obj, DCUQDOCU_2<? super CO_2> continuation) {
        return CO_2.OQCOQ;
    }

    @Override
    public Object write(DCUQDOCU_2<? super CO_2> continuation) {
        Iterator<RequestHandle<?>> it = pendingRequests.iterator();
        while (it.hasNext()) {
            ((RequestHandle) it.next()).cancel();
        }
        return CO_2.OQCOQ;
    }

    @Override
    public <T> void load(RequestHandle<T> handle, Callback2<T> internalCallback) {
        DQ_2.OQOUQDD(handle, StringDecryptor.decrypt(""));
        DQ_2.OQOUQDD(internalCallback, StringDecryptor.decrypt(""));

        pendingRequests.add(handle);
        handle.setCallback(new RequestCallback(internalCallback, this, handle));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(QDDD_2 marker) {
            this();
        }

        // Lazily creates the shared tracker with double-checked locking.
        public final RequestTracker getInstance() {
            RequestTracker instance = RequestTracker.getInstance();

            if (instance == null) {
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
