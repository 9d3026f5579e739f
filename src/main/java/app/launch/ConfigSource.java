/*
 * Key-value configuration lookups with typed defaults, plus version, label and whole-config text
 * accessors; ConfigDefaults reads it through EventLogger.
 */
package app.launch;

public interface ConfigSource {

    int getVersion();

    String getLabel();

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getConfigJson();

    String getString(String key, String defaultValue);

    String getRawConfig();
}
