/*
 * Immutable value pairing an int index with a millisecond time, where equality and hashing both
 * use the two fields together.
 */
package app.timing;

import app.bootstrap.StringDecryptor;

public final class TimedPair {
    public final int index;
    public final long timeMillis;

    public TimedPair(int index, long timeMillis) {
        this.index = index;
        this.timeMillis = timeMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimedPair)) {
            return false;
        }
        TimedPair timedPair = (TimedPair) other;
        return this.index == timedPair.index && this.timeMillis == timedPair.timeMillis;
    }

    @Override
    public int hashCode() {
        // Example: index 2 and time 5 give 2*31 + Long.hashCode(5) = 62 + 5 = 67.
        return (this.index * 31) + Long.hashCode(this.timeMillis);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("").concat(String.valueOf(this.index)).concat(StringDecryptor.decrypt("")).concat(String.valueOf(this.timeMillis)).concat(")");
    }
}
