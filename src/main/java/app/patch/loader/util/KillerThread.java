/*
 * Thread that sleeps thirty seconds and then ends the current process through
 * TinkerPatchUtil.killProcess.
 */
package app.patch.loader.util;

import android.os.SystemClock;

import app.bootstrap.StringDecryptor;

public final class KillerThread extends Thread {

    public KillerThread() {
        super(StringDecryptor.decrypt(""));
    }

    @Override
    public void run() {
        SystemClock.sleep(30000L);
        TinkerPatchUtil.killProcess();
    }
}
