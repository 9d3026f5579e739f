/*
 * Holds three arrays of attribute ids and index constants into them. Several index names differ
 * only by a suffix but share a value; for example, index_0_first, index_0_second and index_0_third
 * are all 0. With array lengths of 7, 3 and 5, index_5 and index_6 fit only the first array.
 */
package app.res.ids;

public final class StyleableIds {
    /**
     * Each of the three arrays lists its ids in ascending order; this one is seven consecutive
     * values.
     */
    public static final int[] attrs_7f0405f3 = new int[]{2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105};
    public static final int[] attrs_7f0405fa = new int[]{2130970106, 2130970110, 2130970111};
    public static final int[] attrs_7f0405f1 = new int[]{2130970097, 2130970098, 2130970107, 2130970108, 2130970109};
    public static final int index_0_first = 0;
    public static final int index_3_first = 3;
    public static final int index_3_second = 3;
    public static final int index_0_second = 0;
    public static final int index_2_first = 2;
    public static final int index_5 = 5;
    public static final int index_4_first = 4;
    public static final int index_1_first = 1;
    public static final int index_0_third = 0;
    public static final int index_1_second = 1;
    public static final int index_4_second = 4;
    public static final int index_6 = 6;
    public static final int index_2_second = 2;
    public static final int index_2_third = 2;
}
