/*
 * Keeps fourteen independent remapping channels, numbered 1 through 14, each made of a RankTable
 * of explicit value-to-rank mappings and a BitSet of marked values. Callers fill a channel through
 * putN and markN, in either order, and read it back through getN, which overrides the AppStub
 * lookup. Within a channel an explicit mapping always outranks a mark. Channels share no state, so
 * writing to one never changes another's results.
 */
package app.core.index.remap.table.holder;

import app.core.index.collection.sparse.BitSet;
import app.core.index.collection.sparse.RankTable;

// Each getN returns the value mapped for its argument, -1 when the argument was marked
// without a mapping, or the argument itself otherwise.
public class AppHolder extends AppStub {
    /**
     * Channel N keeps its explicit mappings in tableN. The fields are final but public, so outside
     * code can still put into or read from a table directly without going through putN.
     */
    public final RankTable table1 = new RankTable();
    public final RankTable table2 = new RankTable();
    public final RankTable table3 = new RankTable();
    public final RankTable table4 = new RankTable();
    public final RankTable table5 = new RankTable();
    public final RankTable table6 = new RankTable();
    public final RankTable table7 = new RankTable();
    public final RankTable table8 = new RankTable();
    public final RankTable table9 = new RankTable();
    public final RankTable table10 = new RankTable();
    public final RankTable table11 = new RankTable();
    public final RankTable table12 = new RankTable();
    public final RankTable table13 = new RankTable();
    public final RankTable table14 = new RankTable();

    /**
     * flagN records the values marked through markN. This class only ever sets bits in it and
     * never clears them.
     */
    public final BitSet flag1 = new BitSet();
    public final BitSet flag2 = new BitSet();
    public final BitSet flag3 = new BitSet();
    public final BitSet flag4 = new BitSet();
    public final BitSet flag5 = new BitSet();
    public final BitSet flag6 = new BitSet();
    public final BitSet flag7 = new BitSet();
    public final BitSet flag8 = new BitSet();
    public final BitSet flag9 = new BitSet();
    public final BitSet flag10 = new BitSet();
    public final BitSet flag11 = new BitSet();
    public final BitSet flag12 = new BitSet();
    public final BitSet flag13 = new BitSet();
    public final BitSet flag14 = new BitSet();

    @Override
    public int get1(int value) {
        // The mapping is looked up first. A negative index means the value has no entry, and only
        // then is the flag consulted.
        final int index = table1.indexOfKey(value);
        // The value >= 0 test keeps negative arguments away from flag1, matching mark1, which
        // never records them. A negative argument without a mapping therefore comes back
        // unchanged. Example: after put1(5, 9) and mark1(5), get1(5) is 9; after mark1(7) alone,
        // get1(7) is -1; with neither call, get1(3) is 3. A rank of -1 stored by put1 reads back
        // the same as a mark.
        return index < 0 ? (value >= 0 && flag1.get(value) ? (-1) : value) : table1.valueAt(index);
    }

    public void mark1(int value) {
        // Negative values are dropped silently instead of reaching the BitSet. So mark1(-4) has no
        // effect, and get1(-4) still returns -4 unless a mapping exists.
        if (value < 0)
            return;
        flag1.set(value, true);
    }

    /**
     * Unlike mark1, this accepts negative keys, so put1(-4, 2) makes get1(-4) return 2. The rank
     * is handed back by get1 as is, with no range check.
     */
    public void put1(int value, int rank) {
        table1.put(value, rank);
    }


    /**
     * Same lookup as get1, run against channel 2 only. Marks or mappings in channel 1 have no
     * bearing here.
     */
    @Override
    public int get2(int value) {
        final int index = table2.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag2.get(value) ? (-1) : value) : table2.valueAt(index);
    }

    public void mark2(int value) {
        if (value < 0)
            return;
        flag2.set(value, true);
    }

    public void put2(int value, int rank) {
        table2.put(value, rank);
    }


    @Override
    public int get3(int value) {
        final int index = table3.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag3.get(value) ? (-1) : value) : table3.valueAt(index);
    }

    public void mark3(int value) {
        if (value < 0)
            return;
        flag3.set(value, true);
    }

    public void put3(int value, int rank) {
        table3.put(value, rank);
    }


    @Override
    public int get4(int value) {
        final int index = table4.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag4.get(value) ? (-1) : value) : table4.valueAt(index);
    }

    public void mark4(int value) {
        if (value < 0)
            return;
        flag4.set(value, true);
    }

    public void put4(int value, int rank) {
        table4.put(value, rank);
    }


    /**
     * Channel 5 follows the same precedence: the table5 mapping first, then the flag5 mark for
     * non-negative values, then the value itself.
     */
    @Override
    public int get5(int value) {
        final int index = table5.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag5.get(value) ? (-1) : value) : table5.valueAt(index);
    }

    public void mark5(int value) {
        if (value < 0)
            return;
        flag5.set(value, true);
    }

    public void put5(int value, int rank) {
        table5.put(value, rank);
    }


    @Override
    public int get6(int value) {
        final int index = table6.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag6.get(value) ? (-1) : value) : table6.valueAt(index);
    }

    public void mark6(int value) {
        if (value < 0)
            return;
        flag6.set(value, true);
    }

    public void put6(int value, int rank) {
        table6.put(value, rank);
    }


    @Override
    public int get7(int value) {
        final int index = table7.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag7.get(value) ? (-1) : value) : table7.valueAt(index);
    }

    public void mark7(int value) {
        if (value < 0)
            return;
        flag7.set(value, true);
    }

    public void put7(int value, int rank) {
        table7.put(value, rank);
    }


    @Override
    public int get8(int value) {
        final int index = table8.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag8.get(value) ? (-1) : value) : table8.valueAt(index);
    }

    public void mark8(int value) {
        if (value < 0)
            return;
        flag8.set(value, true);
    }

    public void put8(int value, int rank) {
        table8.put(value, rank);
    }


    @Override
    public int get9(int value) {
        final int index = table9.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag9.get(value) ? (-1) : value) : table9.valueAt(index);
    }

    public void mark9(int value) {
        if (value < 0)
            return;
        flag9.set(value, true);
    }

    public void put9(int value, int rank) {
        table9.put(value, rank);
    }


    @Override
    public int get10(int value) {
        final int index = table10.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag10.get(value) ? (-1) : value) : table10.valueAt(index);
    }

    public void mark10(int value) {
        if (value < 0)
            return;
        flag10.set(value, true);
    }

    public void put10(int value, int rank) {
        table10.put(value, rank);
    }


    @Override
    public int get11(int value) {
        final int index = table11.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag11.get(value) ? (-1) : value) : table11.valueAt(index);
    }

    public void mark11(int value) {
        if (value < 0)
            return;
        flag11.set(value, true);
    }

    public void put11(int value, int rank) {
        table11.put(value, rank);
    }


    @Override
    public int get12(int value) {
        final int index = table12.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag12.get(value) ? (-1) : value) : table12.valueAt(index);
    }

    public void mark12(int value) {
        if (value < 0)
            return;
        flag12.set(value, true);
    }

    public void put12(int value, int rank) {
        table12.put(value, rank);
    }


    @Override
    public int get13(int value) {
        final int index = table13.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag13.get(value) ? (-1) : value) : table13.valueAt(index);
    }

    public void mark13(int value) {
        if (value < 0)
            return;
        flag13.set(value, true);
    }

    public void put13(int value, int rank) {
        table13.put(value, rank);
    }


    /**
     * This is the last channel. get14 reads only table14 and flag14, so a value mapped in another
     * channel still returns itself here.
     */
    @Override
    public int get14(int value) {
        final int index = table14.indexOfKey(value);
        return index < 0 ? (value >= 0 && flag14.get(value) ? (-1) : value) : table14.valueAt(index);
    }

    /**
     * As in every markN, the negative guard keeps the stored marks within the range that get14's
     * value >= 0 check will query.
     */
    public void mark14(int value) {
        if (value < 0)
            return;
        flag14.set(value, true);
    }

    /**
     * put14 and mark14 may be called in either order for the same value; in get14 the mapping wins
     * either way.
     */
    public void put14(int value, int rank) {
        table14.put(value, rank);
    }


}
