/*
 * Immutable wrapper around a single boolean, where two instances are equal exactly when their
 * values match.
 */
package app.values;

import app.bootstrap.StringDecryptor;

public final class Flag {
    public final boolean value;

    public Flag(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Flag)) {
            return false;
        }
        return this.value == ((Flag) other).value;
    }

    @Override
    public int hashCode() {
        // Gives hash 1 for true and 0 for false, matching equals, which compares only the boolean.
        int z = this.value ? 1 : 0;
        if (z != 0) {
            return 1;
        }
        return z;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("").concat(String.valueOf(this.value)).concat(")");
    }
}
