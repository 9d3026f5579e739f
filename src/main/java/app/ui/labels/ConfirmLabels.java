/*
 * Supplies the build number, version label and app channel that BaseAppInfo declares. Each value
 * is computed by StringDecryptor.decrypt on every call.
 */
package app.ui.labels;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.BaseAppInfo;

/** Text labels. */
public final class ConfirmLabels extends BaseAppInfo {
    @Override public String getBuildNumber() { return StringDecryptor.decrypt(""); }
    @Override public String getVersionLabel() { return StringDecryptor.decrypt(""); }
    @Override public String getAppChannel() { return StringDecryptor.decrypt(""); }
}
