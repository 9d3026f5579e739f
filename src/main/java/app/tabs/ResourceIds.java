/*
 * Holds two arrays of attribute resource ids and named integer positions. Together the arrays list
 * every id from 2130970261 through 2130970291 exactly once, split between them.
 */
package app.tabs;

public final class ResourceIds {
    /**
     * 19 entries, so valid positions are 0 to 18.
     */
    public static final int[] colorAttrIds = {
            2130970261,
            2130970266,
            2130970268,
            2130970269,
            2130970270,
            2130970271,
            2130970272,
            2130970273,
            2130970274,
            2130970275,
            2130970276,
            2130970278,
            2130970280,
            2130970281,
            2130970282,
            2130970283,
            2130970284,
            2130970285,
            2130970286,
    };

    /**
     * 12 entries, so valid positions are 0 to 11.
     */
    public static final int[] otherAttrIds = {
            2130970262,
            2130970263,
            2130970264,
            2130970265,
            2130970267,
            2130970277,
            2130970279,
            2130970287,
            2130970288,
            2130970289,
            2130970290,
            2130970291,
    };

    /**
     * The values range from 0 to 18, and several names share a value, such as attrIndex2a and
     * attrIndex2b, which are both 2. Any value above 11 would be out of range for otherAttrIds.
     */
    public static final int attrIndex0 = 0;
    public static final int attrIndex3a = 3;
    public static final int attrIndex2a = 2;
    public static final int attrIndex10a = 10;
    public static final int attrIndex8a = 8;
    public static final int attrIndex5a = 5;
    public static final int attrIndex2b = 2;
    public static final int attrIndex5b = 5;
    public static final int attrIndex11a = 11;
    public static final int attrIndex14 = 14;
    public static final int attrIndex13 = 13;
    public static final int attrIndex18 = 18;
    public static final int attrIndex1 = 1;
    public static final int attrIndex4a = 4;
    public static final int attrIndex12 = 12;
    public static final int attrIndex6a = 6;
    public static final int attrIndex16 = 16;
    public static final int attrIndex9a = 9;
    public static final int attrIndex11b = 11;
    /**
     * Written in hex; 0x11 equals 17.
     */
    public static final int attrIndex17 = 0x11;
    public static final int attrIndex9b = 9;
    public static final int attrIndex15 = 15;
    public static final int attrIndex8b = 8;
    public static final int attrIndex4b = 4;
    public static final int attrIndex6b = 6;
    public static final int attrIndex7 = 7;
    public static final int attrIndex3b = 3;
    public static final int attrIndex10b = 10;
}
