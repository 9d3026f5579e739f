/*
 * Two int resource id constants, with idAlpha holding the larger value.
 */
package app.common.support;

/**
 * Resource id constants.
 */
public final class ResIdsB {
    public static final int idAlpha = 2131100392;
    public static final int idBravo = 2131100389;
}
