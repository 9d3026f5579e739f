package app.ui.labels;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.BaseAppInfo;

/** Text labels. */
public final class ConfirmLabels extends BaseAppInfo {
    @Override public String getHeader() { return StringDecryptor.decrypt(""); }
    @Override public String getBody() { return StringDecryptor.decrypt(""); }
    @Override public String getFooter() { return StringDecryptor.decrypt(""); }
}
