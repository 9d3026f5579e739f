/*
 * Reads long-valued feature flags from FeatureFlags, either by index or by enum constant with that
 * constant's default as fallback.
 */
package app.bootstrap2;

public class LongValues {

    public static long getLongValue(int i) {
        return FeatureFlags.getLongValue(i);
    }

    public static long getLongValue(FeatureFlags identifier) {
        // Any exception thrown by the lookup is swallowed and the constant's own default is
        // returned instead.
        try {
            return getLongValue(identifier.ordinal());
        } catch (Exception e) {
        }
        return identifier.getDefaultValue();
    }

}
