/*
 * Immutable pair of a non-null name and an int count, compared and hashed by both fields.
 */
package app.values;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;

public final class NamedCount {
    public final String name;
    public final int count;

    public NamedCount(String name, int count) {
        // Rejecting null here lets hashCode call name.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(name, StringDecryptor.decrypt(""));
        this.name = name;
        this.count = count;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NamedCount)) {
            return false;
        }
        NamedCount namedCount = (NamedCount) other;
        return Intrinsics.areEqual(this.name, namedCount.name) && this.count == namedCount.count;
    }

    @Override
    public int hashCode() {
        // Example: name "a" (hash 97) and count 2 give 97*31 + 2 = 3009.
        return (this.name.hashCode() * 31) + this.count;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("").concat(this.name).concat(StringDecryptor.decrypt("")).concat(String.valueOf(this.count)).concat(")");
    }
}
