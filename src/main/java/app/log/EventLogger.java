package app.log;

import app.launch.ConfigSource;

/**
 * The event logger whose config source ConfigDefaults reads its limits from. Nothing in the tree creates
 * one, so there is no instance and ConfigDefaults keep their defaults.
 */
public final class EventLogger {
    private static volatile EventLogger instance;

    private ConfigSource configSource;

    public static EventLogger getInstance() {
        return instance;
    }

    public ConfigSource getConfigSource() {
        return configSource;
    }
}
