/*
 * Runs DownloadController under Robolectric against a local AppServer on the port named by the
 * app.base.url property. The first test seeds a file holding 20,000 of 50,000 bytes and queues a
 * request for it while no server listens, so the download pauses. It then starts the server and
 * the service, and expects a resumed download whose content matches. The second test asks for a
 * file the server lacks and expects failed to remain the last state. Both tests collect callbacks
 * through Recorder and poll them with awaitLast.
 */
package analytics.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.download.model.DownloadInfo;
import app.server.AppServer;

/**
 * A download from the server reports its progress and completion to its listeners; one cut off by
 * the network stays paused and goes on from where it stopped when the service starts again (what
 * NetworkStateReceiver does when the network returns).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {

    /**
     * events holds one string per state callback; progress holds each value passed to onProgress.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Long> progress = new ArrayList<>();

    @Test
    public void aDownloadCutOffByTheNetworkResumesAndReportsProgressAndCompletion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = System.getProperty("app.base.url");
        // Each byte is i*31 truncated to a byte, so a resume written at the wrong offset would not
        // match the expected content.
        byte[] content = new byte[50_000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31);
        }
        File target = new File(app.getFilesDir(), "downloads/steps.bin");
        Files.createDirectories(target.getParentFile().toPath());
        // The first 20,000 bytes stand for an earlier partial download, matching currentBytes
        // below, so the resume should start there.
        Files.write(target.toPath(), java.util.Arrays.copyOf(content, 20_000));

        DownloadController controller = DownloadController.getInstance(app);
        DownloadRequest request = new DownloadRequest();
        request.url = base + "files/steps.bin";
        request.savePath = target.getParent();
        request.fileName = target.getName();
        request.currentBytes = 20_000;
        controller.addListener(new Recorder());
        controller.addPending(request);
        // No server listens yet, so the first attempt is expected to end paused.
        awaitLast("paused");

        // The server binds the port that the base URL names, so request.url reaches it.
        AppServer server = AppServer.start(URI.create(base).getPort());
        try {
            server.state.putFile("steps.bin", content);
            // Restarting the service is what makes the paused request run again here.
            controller.startService(true, true);
            awaitLast("success 50000/50000");
        } finally {
            server.stop();
        }
        // The state just before success must be running at 20000/50000, which shows that the
        // resume started at the stored offset with the total already known.
        assertEquals("running 20000/50000", events.get(events.size() - 2));
        assertEquals(50_000L, (long) progress.get(progress.size() - 1));
        // The first progress value already exceeds 20,000, so progress counts from the offset
        // rather than from zero.
        assertEquals(true, progress.get(0) > 20_000L);
        // The finished file equals the full content, so the new bytes were appended after the
        // existing 20,000.
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aFileTheServerDoesNotHaveFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = System.getProperty("app.base.url");
        AppServer server = AppServer.start(URI.create(base).getPort());
        try {
            DownloadController controller = DownloadController.getInstance(app);
            controller.addListener(new Recorder());
            DownloadRequest request = new DownloadRequest();
            request.url = base + "files/missing.bin";
            request.savePath = app.getFilesDir().getPath();
            request.fileName = "missing.bin";
            controller.addPending(request);
            awaitLast("failed");
            // After a restart and a 200 ms wait, with the main looper drained, the last state must
            // still be failed.
            controller.startService(true, false);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("failed", events.get(events.size() - 1));
        } finally {
            server.stop();
        }
    }

    private void awaitLast(String event) throws InterruptedException {
        // Polls for up to 200 × 25 ms = 5 s, idling the main looper each round so that callbacks
        // posted to it run. The final assert reports the actual last state, or throws
        // IndexOutOfBoundsException if no event arrived.
        for (int i = 0; i < 200 && (events.isEmpty() || !events.get(events.size() - 1).equals(event)); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(event, events.get(events.size() - 1));
    }

    private final class Recorder implements TransferListener {
        private void add(String state, DownloadInfo info) {
            // Progress text is added only when totalBytes > 0, e.g. a pause before the total is
            // known records just "paused", while a later state reads "running 20000/50000".
            events.add(state + (info.totalBytes > 0 ? " " + info.currentBytes + "/" + info.totalBytes : ""));
        }

        @Override
        public void onPending(DownloadInfo info) {
            add("pending", info);
        }

        @Override
        public void onRunning(DownloadInfo info) {
            add("running", info);
        }

        @Override
        public void onPaused(DownloadInfo info) {
            add("paused", info);
        }

        @Override
        public void onFailed(DownloadInfo info) {
            add("failed", info);
        }

        @Override
        public void onSuccess(DownloadInfo info) {
            add("success", info);
        }

        @Override
        public void onRemoved(DownloadInfo info) {
            add("removed", info);
        }

        @Override
        public void onProgress(long sent) {
            progress.add(sent);
        }

        @Override
        public void onTotalChanged(long total) {
        }

        @Override
        public void onSpeedChanged(long speed) {
        }
    }
}
