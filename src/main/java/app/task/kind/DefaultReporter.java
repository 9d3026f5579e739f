/*
 * Concrete BatchReporter that tags uploads with code 0 and keys its FileCache entries by the
 * IdProvider id followed by two StringDecryptor strings.
 */
package app.task.kind;

import app.bootstrap.StringDecryptor;
import app.stats.util.IdProvider;

public class DefaultReporter extends BatchReporter {

    public static DefaultReporter create() {
        return new DefaultReporter();
    }

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String getDescription() {
        return IdProvider.getId() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
    }
}
