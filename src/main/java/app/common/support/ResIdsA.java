/*
 * Eight int resource id constants; their names run alphabetically but their values do not, so
 * callers must use the names rather than any order.
 */
package app.common.support;

/**
 * Resource id constants.
 */
public final class ResIdsA {
    public static final int idAlpha = 2131297627;
    public static final int idBravo = 2131297630;
    public static final int idCharlie = 2131297629;
    public static final int idDelta = 2131297633;
    public static final int idEcho = 2131297626;
    public static final int idFoxtrot = 2131297628;
    public static final int idGolf = 2131297631;
    public static final int idHotel = 2131297635;
}
