/*
 * Four compile-time int constants that are inlined wherever they are used, so changing a value
 * requires recompiling its callers.
 */
package app.ads;

/**
 * 布局ID编号
 */
public final class LayoutIds {

    public static final int layoutIdFirst = 2131492900;
    public static final int layoutIdSecond = 2131492902;
    public static final int layoutIdThird = 2131492899;
    public static final int layoutIdFourth = 2131492901;
}
