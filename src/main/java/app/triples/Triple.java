/*
 * Immutable group of three ints (code, parent, level) with value equality over all three; getFirst
 * exposes only code.
 */
package app.triples;

import app.bootstrap.StringDecryptor;

public final class Triple {
    public final int code;
    public final int parent;
    public final int level;

    public Triple(int code, int parent, int level) {
        this.code = code;
        this.parent = parent;
        this.level = level;
    }

    public final int getFirst() {
        return this.code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) other;
        return this.code == triple.code && this.parent == triple.parent && this.level == triple.level;
    }

    @Override
    public int hashCode() {
        // Example: code 1, parent 2, level 3 give (1*31 + 2)*31 + 3 = 1026.
        return (((this.code * 31) + this.parent) * 31) + this.level;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("").concat(String.valueOf(this.code)).concat(StringDecryptor.decrypt("")).concat(String.valueOf(this.parent)).concat(StringDecryptor.decrypt("")).concat(String.valueOf(this.level)).concat(")");
    }
}
