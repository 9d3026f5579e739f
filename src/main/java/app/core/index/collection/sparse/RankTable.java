/*
 * Stores int pairs in two parallel arrays sorted by key and found by binary search; put overwrites
 * the value of a key already present, or inserts a new pair, copying both arrays to grow them by
 * one.
 */
package app.core.index.collection.sparse;

import java.util.Arrays;

// int-to-int mappings kept sorted by key; indexOfKey is negative for a key without a mapping.
public class RankTable {
    private int[] keys = new int[0];
    private int[] values = new int[0];

    public void put(int key, int value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        // Turns binarySearch's negative result into the insertion point: with keys [2, 5], put(3)
        // gets -2, and ~(-2) is 1, so the new pair lands between them.
        index = ~index;
        keys = insert(keys, index, key);
        values = insert(values, index, value);
    }

    public int indexOfKey(int key) {
        return Arrays.binarySearch(keys, key);
    }

    public int valueAt(int index) {
        return values[index];
    }

    private static int[] insert(int[] array, int index, int value) {
        int[] grown = new int[array.length + 1];
        System.arraycopy(array, 0, grown, 0, index);
        grown[index] = value;
        System.arraycopy(array, index, grown, index + 1, array.length - index);
        return grown;
    }
}
