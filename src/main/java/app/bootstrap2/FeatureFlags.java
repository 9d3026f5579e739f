package app.bootstrap2;

import app.config.registry.ConfigRegistry;

/** Remote switches of the analytics core, each with its default value, and the gate that lets the core run. */
public enum FeatureFlags {
    EVENT_REPORTING(1L);

    /** Open while the analytics core may run. */
    public static final Gate gate = new Gate();

    private final long defaultValue;

    FeatureFlags(long defaultValue) {
        this.defaultValue = defaultValue;
    }

    public long getDefaultValue() {
        return defaultValue;
    }

    /** The remote value of the flag with this ordinal, or its default when the remote config has none. */
    public static long getLongValue(int ordinal) {
        FeatureFlags flag = values()[ordinal];
        ConfigRegistry.PropertyResolver resolver = ConfigRegistry.getPropertyResolver();
        if (resolver == null) {
            return flag.defaultValue;
        }
        try {
            return Long.parseLong(resolver.resolveString(flag.name(), String.valueOf(flag.defaultValue)));
        } catch (NumberFormatException e) {
            return flag.defaultValue;
        }
    }

    /** Opens the gate (the core has started). */
    public static void enable() {
        gate.open = true;
    }

    public static final class Gate {
        private volatile boolean open = true;

        public boolean isOpen() {
            return open;
        }
    }
}
