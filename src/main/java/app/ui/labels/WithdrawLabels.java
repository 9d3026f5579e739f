package app.ui.labels;

import app.bootstrap.StringDecryptor;
import app.launch.DefaultConfigSource;

/** Text labels. */
public final class WithdrawLabels extends DefaultConfigSource {
    @Override public String getTitle() { return StringDecryptor.decrypt(""); }
    @Override public String getSubtitle() { return StringDecryptor.decrypt(""); }
    @Override public String getActionText() { return StringDecryptor.decrypt(""); }
}
