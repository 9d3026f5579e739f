/*
 * Wraps java.util.BitSet: positions never set read false, and a negative index throws
 * IndexOutOfBoundsException.
 */
package app.core.index.collection.sparse;

// Marks for non-negative positions.
public class BitSet {
    private final java.util.BitSet bits = new java.util.BitSet();

    public void set(int index, boolean value) {
        bits.set(index, value);
    }

    public boolean get(int index) {
        return bits.get(index);
    }
}
