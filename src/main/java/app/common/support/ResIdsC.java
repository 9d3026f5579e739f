/*
 * Four int resource id constants whose values do not follow the alphabetical order of their names.
 */
package app.common.support;

/**
 * Resource id constants.
 */
public final class ResIdsC {
    public static final int idAlpha = 2131755432;
    public static final int idBravo = 2131755436;
    public static final int idCharlie = 2131755431;
    public static final int idDelta = 2131755434;
}
