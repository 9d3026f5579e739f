/*
 * Checks BundleValidator's rules, the remote switch for event reporting read through
 * ConfigRegistry, and the StatsManager queue, which is kept in a file while uploads fail. Only the
 * upload test starts a server, so stopServer checks for null. await advances Robolectric's clock
 * 100 ms and sleeps 50 ms per round, for up to 150 rounds. The queue's delays wait on that clock,
 * and the sleep gives other threads time.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.bootstrap2.FeatureFlags;
import app.bootstrap2.LongValues;
import app.bundle.BundleValidator;
import app.config.registry.ConfigRegistry;
import app.sdk.util.AppInfo;
import app.server.AppServer;
import app.startup.StatsManager;
import app.stats.util.IdProvider;
import app.task.kind.BatchReporter;

/**
 * The app's events: the bundle rules, and the upload of the event queue through the app's uploader to the server
 * stand-in, kept while it fails and sent once. The application starts the analytics core itself.
 */
@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {

    private AppServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static int port() {
        return URI.create(System.getProperty("app.base.url")).getPort();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100)); // the queue's delays run on the app's clock
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private int received(int eventNo) {
        // Counts how often the server recorded the event number, so a duplicate delivery shows as
        // more than 1.
        return Collections.frequency(server.state.eventNumbers(), eventNo);
    }

    @Test
    public void theBundleRulesRefuseEvenCodesEmptyOrLongNamesTooManyValuesAndWrongTypes() {
        Bundle ok = new Bundle();
        ok.putString("page", "home");
        // The odd code 67240565 passes with a valid bundle and with none. 67240564, one less and
        // even, is refused, and so is -3.
        assertTrue(BundleValidator.validateBundle(67240565, ok));
        assertTrue(BundleValidator.validateBundle(67240565, null));
        assertFalse(BundleValidator.validateBundle(67240564, ok));
        assertFalse(BundleValidator.validateBundle(-3, ok));

        Bundle emptyName = new Bundle();
        emptyName.putString("", "home");
        assertFalse(BundleValidator.validateBundle(67240565, emptyName));

        Bundle many = new Bundle();
        // 61 entries are too many, and the bundle is refused.
        for (int i = 0; i < 61; i++) {
            many.putInt("k" + i, i);
        }
        assertFalse(BundleValidator.validateBundle(67240565, many));

        Bundle object = new Bundle();
        object.putIntArray("list", new int[] {1});
        assertFalse(BundleValidator.validateBundle(67240565, object));

        Bundle longName = new Bundle();
        // A 61-character name makes validation throw AppException instead of returning false, so
        // the test fails if the call returns at all.
        longName.putString(new String(new char[61]).replace('\0', 'k'), "v");
        try {
            BundleValidator.validateBundle(67240565, longName);
            throw new AssertionError("a name over 60 characters is accepted");
        } catch (app.exception.AppException expected) {
            // refused
        }
    }

    @Test
    public void theEventSwitchTakesItsRemoteValue() {
        // The resolver answers "0" for every key, so the flag reads 0; the finally passes null so
        // this resolver does not reach later tests.
        ConfigRegistry.InOrder(new ConfigRegistry.PropertyResolver() {
            @Override
            public String resolveString(String key, String defaultValue) {
                return "0"; // the remote config turns event reporting off
            }

            @Override
            public String resolveStringWithDefault(String key, String defaultValue, String fallback) {
                return "0";
            }

            @Override
            public void registerListener(AppInfo.Listener2 listener2, String... keys) {
            }
        });
        try {
            assertEquals(0, LongValues.getLongValue(FeatureFlags.EVENT_REPORTING));
        } finally {
            ConfigRegistry.InOrder(null);
        }
    }

    @Test
    public void aQueuedEventIsKeptWhileItsUploadFailsThenReachesTheServerOnce() throws Exception {
        StatsManager stats = StatsManager.getSharedInstance();
        // The application starts the analytics core itself; the queue is used only once isStarted
        // is true.
        await(stats::isStarted);
        // The event goes straight into pendingEvents with code 67240565, without passing through
        // the validator.
        stats.getScheduler().pendingEvents.add(
                stats.buildEvent(67240565, "", new Bundle(), 0, 0, System.currentTimeMillis(), false, true, "", ""));

        // the app goes to the background: the queue is sent, but no server answers
        stats.reportCount(2048);
        // After the failed upload the queue is written to a file in filesDir named by
        // IdProvider.getId(); its existence shows the event was kept.
        File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), IdProvider.getId());
        await(kept::exists);

        // The server starts only now, on the same port, so the retry that follows can succeed.
        server = AppServer.start(port());
        stats.reportCount(2048);
        await(() -> received(67240565) == 1);
        // A further send after the success must not deliver the event again.
        stats.reportCount(2048);
        BatchReporter queue = stats.getScheduler();
        // Waits until handler messages 11 and 3 are no longer queued and no send is running, so
        // the counts below are final.
        await(() -> !queue.handler.hasMessages(11) && !queue.handler.hasMessages(3) && !queue.sending.get());
        assertEquals(1, received(67240565));
        // A delivered queue leaves no file behind.
        assertFalse(kept.exists());
    }
}
