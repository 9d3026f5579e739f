/*
 * Holds int constants for list view types and an array of raw attribute resource ids.
 */
package app.res;

/**
 * 资源类
 */
public final class ResourceIds {
    /**
     * The eleven type constants use each value from 0 to 10 exactly once, although they are
     * declared out of numeric order.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ITEM = 3;
    public static final int TYPE_FOOTER = 10;
    public static final int TYPE_EMPTY = 8;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_DIVIDER = 5;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_ERROR = 4;
    public static final int TYPE_DETAIL = 6;
    public static final int TYPE_RETRY = 9;
    public static final int TYPE_MORE = 7;

    /**
     * Eleven raw resource ids kept in a fixed order, as many as there are type constants.
     */
    public static final int[] attrIds = new int[]{
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968875,
            2130968876,
            2130968877,
            2130968878,
            2130968879,
            2130968880,
    };
}
