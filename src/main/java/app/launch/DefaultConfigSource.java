/*
 * A partial ConfigSource that reads every key as a string from AppInfo.getConfigValue and parses
 * the numeric ones. It reports version 0 and leaves the label and whole-config accessors to
 * subclasses.
 */
package app.launch;

import app.sdk.util.AppInfo;

public abstract class DefaultConfigSource implements ConfigSource {

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // The default is turned into text so it passes through the same lookup. A stored value
        // that isn't a valid int makes parseInt throw NumberFormatException to the caller.
        String value = AppInfo.getConfigValue(key, String.valueOf(defaultValue));
        return Integer.parseInt(value);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        String value = AppInfo.getConfigValue(key, String.valueOf(defaultValue));
        return Long.parseLong(value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return AppInfo.getConfigValue(key, defaultValue);
    }
}
