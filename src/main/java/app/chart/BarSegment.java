/*
 * Holds one immutable bar segment: a low and a high bound, a value and a packed color int, with
 * value-based equality and hashing so equal field sets compare and hash alike.
 */
package app.chart;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;

public final class BarSegment {
    public final float low;
    public final float high;
    public final float value;
    public final int color;
    public BarSegment(float l, float h, float v, int c) {
        low = l; high = h; value = v; color = c;
    }
    public final int getColor() { return this.color; }
    public final float getHigh() { return this.high; }
    public final float getValue() { return this.value; }
    public final float getLow() { return this.low; }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once, without comparing fields.
        if (this != o) {
            if (o instanceof BarSegment) {
                BarSegment other = (BarSegment)o;
                // Floats are compared as boxed Float objects, which compare bit patterns, so NaN
                // equals NaN while 0.0f and -0.0f differ.
                if (Intrinsics.areEqual(Float.valueOf(this.low), Float.valueOf(other.low)) && Intrinsics.areEqual(Float.valueOf(this.high), Float.valueOf(other.high)) && Intrinsics.areEqual(Float.valueOf(this.value), Float.valueOf(other.value)) && this.color == other.color) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hashing uses the same float bit patterns as equals, so equal segments always get equal
        // hashes; each field is folded in with the usual multiply-by-31 step.
        int result = Float.floatToIntBits(this.low);
        result = result * 31 + Float.floatToIntBits(this.high);
        result = result * 31 + Float.floatToIntBits(this.value);
        return result * 31 + this.color;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.low + StringDecryptor.decrypt("") + this.high + StringDecryptor.decrypt("") + this.value + StringDecryptor.decrypt("") + this.color + ")";
    }
}
