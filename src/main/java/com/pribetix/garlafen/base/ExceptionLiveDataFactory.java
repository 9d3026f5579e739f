/*
 * A zero-argument function that returns a fresh, empty MutableLiveData of Exception on every
 * invoke; BaseViewModel hands the shared INSTANCE to a lazy, so each view model still gets its own
 * object.
 */
package com.pribetix.garlafen.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

public final class ExceptionLiveDataFactory extends Lambda<MutableLiveData<Exception>> implements Function0<MutableLiveData<Exception>> {
    public static final ExceptionLiveDataFactory INSTANCE = new ExceptionLiveDataFactory();

    public ExceptionLiveDataFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final MutableLiveData<Exception> invoke() {
        return new MutableLiveData<>();
    }
}
