/*
 * Attaches one file at a fixed path to the report's info section under a decrypted key, and
 * ignores any failure, such as a missing file.
 */
package app.crash.report;

import app.bootstrap.StringDecryptor;
import app.crash.core.CrashHandler;
import app.crash.core.CrashReport2;

import java.io.File;

public class TextFileReporter extends CrashHandler {
    @Override
    public void collectOnCrash(CrashReport2 report, Thread thread, Throwable ex) {
        File file = new File(StringDecryptor.decrypt(""));
        try {
            report.info().putFile(StringDecryptor.decrypt(""), file);
        } catch (Throwable ignored) {
        }
    }
}
