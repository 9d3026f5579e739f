/*
 * Holds a single raw resource id constant named themeStyle.
 */
package app.res;

/**
 * 资源ID
 */
public final class StringIds {
    public static final int themeStyle = 2131099678;
}
