/*
 * Base view model with two lazily created live-data channels, one carrying Integer values and one
 * carrying Exceptions. Each is built on first access by its shared factory instance. The read-only
 * getters return the same objects as the mutable getters, so subclasses post to them and observers
 * watch them.
 */
package com.pribetix.garlafen.base;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel implements LifecycleObserver {

    /**
     * LazyKt.lazy uses synchronized mode by default, so each live data is created once even across
     * threads.
     */
    public final Lazy errorLazy = LazyKt.lazy(ExceptionLiveDataFactory.INSTANCE);
    public final Lazy intLazy = LazyKt.lazy(IntLiveDataFactory.INSTANCE);

    static {
        // The companion instance is created but not stored.
        new Companion(null);
    }

    /**
     * Returns the same instance as getMutableIntLiveData, typed as LiveData so callers see only
     * the observe side.
     */
    public final LiveData<Integer> getIntLiveData() {
        return getMutableIntLiveData();
    }

    public final MutableLiveData<Integer> getMutableIntLiveData() {
        return (MutableLiveData) intLazy.getValue();
    }

    public final LiveData<Exception> getErrorLiveData() {
        return getMutableErrorLiveData();
    }

    public final MutableLiveData<Exception> getMutableErrorLiveData() {
        return (MutableLiveData) errorLazy.getValue();
    }

    /**
     * Nothing is stored or returned; the context only goes through Intrinsics.checkNotNullParameter.
     */
    public final void getContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaults) {
            this();
        }
    }
}
