package app.bootstrap2;

public class LongValues {

    public static long getLongValue(int i) {
        return FeatureFlags.getLongValue(i);
    }

    public static long getLongValue(FeatureFlags identifier) {
        // The looked-up value is not used; the flag's default value is returned.
        try {
            getLongValue(identifier.ordinal());
        } catch (Exception e) {
        }
        return identifier.getDefaultValue();
    }

}
