/*
 * On each crash, runs an external command built from six decrypted argument strings. The process's
 * standard output stream is passed to the report's extras under a decrypted key. Any failure in
 * starting the process or writing its output is swallowed, so the crash handling goes on without
 * that entry.
 */
package app.crash.report;

import app.crash.core.CrashHandler;
import app.crash.core.CrashReport2;
import app.bootstrap.StringDecryptor;

import java.io.InputStream;
import java.util.ArrayList;

public class CommandOutputCrashHandler extends CrashHandler {

    @Override
    public void handleCrash(
            final CrashReport2 report,
            Thread thread,
            final Throwable throwable
    ) {
        ArrayList<String> args = new ArrayList<>();
        args.add(StringDecryptor.decrypt(""));
        args.add(StringDecryptor.decrypt(""));
        args.add(StringDecryptor.decrypt(""));
        args.add(StringDecryptor.decrypt(""));
        args.add(StringDecryptor.decrypt(""));
        args.add(StringDecryptor.decrypt(""));
        try {
            Runtime runtime = Runtime.getRuntime();
            // The array form of exec treats the first element as the program and the rest as
            // separate arguments, with no shell parsing.
            Process process = runtime.exec(args.toArray(new String[args.size()]));
            InputStream input = process.getInputStream();
            report.getExtras().write(StringDecryptor.decrypt(""), input);
        } catch (Throwable ignored) {
        }
    }


}
