package app.crash;

import app.bootstrap.StringDecryptor;
import lib.crash.capture.TagProvider;

public final class ReportTagProvider extends TagProvider {

    @Override
    public String getTag() {
        return StringDecryptor.decrypt("");
    }
}
