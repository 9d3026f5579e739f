/*
 * Holds a nullable Integer with value-based equality, so two null values are equal and hash to 0.
 * The no-argument constructor yields 0 rather than null.
 */
package app.tabs;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IntValue {
    public final Integer value;
    public IntValue() { this(null, 1, null); }
    public IntValue(Integer value) { this.value = value; }

    public IntValue(Integer value, int mask, DefaultConstructorMarker defMarker) {
        // Bit 1 of mask replaces the given value with 0. For example, mask 1 gives 0 whatever is
        // passed, while mask 0 keeps the argument, null included.
        this((mask & 1) != 0 ? Integer.valueOf(0) : value);
    }

    public final Integer getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IntValue)) return false;
        IntValue that = (IntValue) other;
        
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Integer i = this.value;
        if (i == null) return 0;
        return i.hashCode();
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.value + ")";
    }
}
