/*
 * Store contract: read and write are coroutine-style calls taking a Continuation, and load answers
 * a request handle through a callback.
 */
package app.data.store.callback;

import app.call.RequestHandle;
import app.net.call.Callback2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DataStore {
    public abstract Object read(Continuation<? super Unit>$completion);

    public abstract <T>void load(RequestHandle<T> handle,Callback2<T> cb);

    public abstract Object write(String id,String key,Object value,Continuation<? super Unit> $completion);
}
