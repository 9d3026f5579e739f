/*
 * Three int resource id constants, with idBravo holding the smallest value.
 */
package app.common.support;

/**
 * Resource id constants.
 */
public final class ResIdsD {
    public static final int idAlpha = 2131494389;
    public static final int idBravo = 2131494388;
    public static final int idCharlie = 2131494390;
}
