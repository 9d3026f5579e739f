/*
 * A zero-argument function that returns a fresh, empty MutableLiveData of Integer on every invoke;
 * the shared INSTANCE feeds one lazy per BaseViewModel.
 */
package com.pribetix.garlafen.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

public final class IntLiveDataFactory extends Lambda<MutableLiveData<Integer>> implements Function0<MutableLiveData<Integer>> {
    public static final IntLiveDataFactory INSTANCE = new IntLiveDataFactory();

    public IntLiveDataFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final MutableLiveData<Integer> invoke() {
        return new MutableLiveData<>();
    }
}
