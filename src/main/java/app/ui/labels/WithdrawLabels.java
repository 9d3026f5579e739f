/*
 * Overrides the label, JSON config and raw config getters of DefaultConfigSource. Each one returns
 * a fresh StringDecryptor.decrypt result every time it is called.
 */
package app.ui.labels;

import app.bootstrap.StringDecryptor;
import app.launch.DefaultConfigSource;

/** Text labels. */
public final class WithdrawLabels extends DefaultConfigSource {
    @Override public String getLabel() { return StringDecryptor.decrypt(""); }
    @Override public String getConfigJson() { return StringDecryptor.decrypt(""); }
    @Override public String getRawConfig() { return StringDecryptor.decrypt(""); }
}
