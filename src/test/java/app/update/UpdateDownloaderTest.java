/*
 * Starts an AppServer on the port of the app.base.url property and serves a 40000-byte file from
 * it. UpdateDownloader then fetches that file into its cache folder. Each test polls the cached
 * file with await, which sleeps and idles the main looper so download callbacks can run. One test
 * compares the downloaded bytes; the other cancels by the returned id and waits for the file to be
 * gone.
 */
package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.server.AppServer;

/**
 * The update SDK's downloader queues a file through the app's DownloadController: the file the server serves lands
 * in the SDK's cache folder; cancelling the download deletes it and the queue no longer knows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String base = System.getProperty("app.base.url");
    /**
     * 40000 bytes, filled in setUp with a repeating pattern so that a truncated or reordered copy
     * fails the byte comparison.
     */
    private final byte[] content = new byte[40_000];
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < content.length; i++) {
            // The cast keeps the low 8 bits: i = 37 gives 259, which is stored as 3.
            content[i] = (byte) (i * 7);
        }
        // The server listens on the port the base URL names, so downloads from base + "files/..."
        // reach it.
        server = AppServer.start(URI.create(base).getPort());
        server.state.putFile("update.apk", content);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The id comes back through a one-element array because the method already returns the file.
     * The wait ends once the file length equals the content length, or when await gives up.
     */
    private File enqueue(UpdateDownloader downloader, long[] id) throws Exception {
        id[0] = downloader.enqueueDownload(app, base + "files/update.apk", "update.apk", "Update", false, false);
        File file = new File(downloader.getCachePath(app), "update.apk");
        await(() -> file.length() == content.length);
        return file;
    }

    @Test
    public void anEnqueuedFileLandsInTheCacheFolder() throws Exception {
        File file = enqueue(new UpdateDownloader(), new long[1]);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aCancelledDownloadIsDeletedAndForgotten() throws Exception {
        UpdateDownloader downloader = new UpdateDownloader();
        long[] id = new long[1];
        File file = enqueue(downloader, id);
        downloader.cancelDownload(app, id[0]);
        await(() -> !file.exists());
        assertFalse(file.exists());
        // Once the download is cancelled, getStatus reports 16 for its id.
        assertEquals(16, downloader.getStatus(app, id[0]));
    }

    /**
     * Polls up to 200 times with a 25 ms sleep, about 5 seconds in all. It returns silently on
     * time-out and leaves the failure to the caller's assertions.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
