/*
 * Drives a crash through Robolectric from start to finish. The default uncaught handler records
 * the exception, and CrashBridge hands back the pending CacheBackup. Building AboutActivity raises
 * the offer dialog, and its positive button sends the report to an AppServer. That server is
 * started before the test on the app.base.url port and stopped after it.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import app.cache.backup.CacheBackup;
import app.carousel.AboutActivity;
import app.crash.core.CrashBridge;
import app.server.AppServer;

/**
 * The crash capture installed at the app's start writes an uncaught exception down as a report; the
 * first activity of the next start offers it, and Send posts it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Only the port of app.base.url is used, so the server listens where that property points
        // and the sent report can reach it.
        server = AppServer.start(URI.create(System.getProperty("app.base.url")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anUncaughtExceptionIsReportedOfferedAtTheNextStartAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("steps lost"));
        } catch (NullPointerException endOfChain) {
            // the chain ends in Tinker's handler, whose next handler (the runtime's, on a device) is none here
        }
        // Nothing waits between the handler call and this read, so the report must already be
        // written; saved keeps loadError and backupFile for the later checks.
        CacheBackup saved = CrashBridge.getPendingReport(app);
        assertNotNull(saved);
        assertEquals("steps lost", saved.loadError.getMessage());

        Robolectric.buildActivity(AboutActivity.class).setup();
        // The dialog is looked up only after the main looper drains, so work the activity posted
        // while starting has run.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains(app.getPackageName()));

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The send finishes off the test thread, so this polls up to 100 times 50 ms (5 seconds)
        // for a report, then requires exactly one.
        for (int i = 0; i < 100 && server.state.crashReports.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, server.state.crashReports.size());
        assertEquals(app.getPackageName(), server.state.crashReports.get(0).get("packageName").getAsString());
        assertTrue(server.state.crashReports.get(0).get("stack").getAsString().contains("steps lost"));
        // Once sent, the report file must go; this polls up to 40 times 50 ms (2 seconds) before
        // requiring it gone.
        for (int i = 0; i < 40 && saved.backupFile.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(saved.backupFile.exists());
    }
}
