/*
 * Helpers that tie a Kotlin callback to a LiveData for as long as a LifecycleOwner lives;
 * observeEvent wraps the callback in an observer that passes each delivered value through
 * callWith, which null-checks the callback and invokes it.
 */
package app.livedata;

import app.bootstrap.StringDecryptor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public final class LiveDataKt {
    public static final void callWith(Function1 callback1, Object obj) {
        Intrinsics.checkNotNullParameter(callback1, StringDecryptor.decrypt(""));
        callback1.invoke(obj);
    }

    public static final <T> void observeEvent(LifecycleOwner owner, LiveData<T> data, Function1<? super T, Unit> callback1) {
        Intrinsics.checkNotNullParameter(owner, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(data, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(callback1, StringDecryptor.decrypt(""));
        // Every delivered value is forwarded, including null; nothing here marks a value as
        // consumed once it has been handled.
        data.observe(owner, t -> LiveDataKt.callWith(callback1, t));
    }
}
