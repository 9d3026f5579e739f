/*
 * Holds one integer resource identifier constant, named after its value.
 */
package app.res.ids;

public final class MiscIds {
    public static final int res_7f1101ca = 2131821002;
}
