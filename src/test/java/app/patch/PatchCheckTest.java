package app.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.common.support.PrefFlagsHolder;
import app.patch.loader.PatchHolder;
import app.patch.loader.PatchManager;
import app.patch.loader.util.PatchUpdater;
import app.sdk.util.AppInfo;
import app.server.AppServer;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.weldeza.stepcount.project.App;

/**
 * After the consent the app installs Tinker and checks for a patch: none offered changes nothing;
 * one the server offers becomes the patch to download, with the MD5 the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchCheckTest {

    @Test
    public void theCheckAsksTheServerAndTakesTheOfferedPatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = AppServer.start(URI.create(System.getProperty("app.base.url")).getPort());
        try {
            AppInfo.setPrivacyGranted(true);
            PrefFlagsHolder.instance.setFlag(true);
            // the App that Tinker made at the start, with the loader's result (TinkerApplication keeps it)
            java.lang.reflect.Field loaded = TinkerApplication.class.getDeclaredField("tinkerResultIntent");
            loaded.setAccessible(true);
            App like = new App(app, 15, false, SystemClock.elapsedRealtime(), System.currentTimeMillis(), (Intent) loaded.get(app));
            PatchManager.installPatch(like); // as the start does once the flag is set (no-op if it did)
            PatchManager.loadPatch();
            awaitCheck(server);
            assertNull(PatchUpdater.getInstance().target);

            server.state.putFile("fix-1.apk", new byte[]{1, 2, 3, 4});
            server.state.offerPatch("fix-1.apk");
            awaitCheck(server);
            PatchUpdater.UpdateInfo target = PatchUpdater.getInstance().target;
            assertNotNull(target);
            assertEquals("08d6c05a21512a79a1dfeb9d2a8f262f", target.patchMd5);
        } finally {
            server.stop();
        }
    }

    /** Asks for a check and waits until the updater has dealt with the server's answer. */
    private static void awaitCheck(AppServer server) throws InterruptedException {
        int before = server.state.patchChecks;
        PatchHolder.getInstaller().scheduleCheck();
        for (int i = 0; i < 200 && server.state.patchChecks == before; i++) {
            Thread.sleep(25);
        }
        CountDownLatch handled = new CountDownLatch(1);
        PatchUpdater.getInstance().handler.post(handled::countDown);
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        assertTrue(server.state.patchChecks > before);
    }
}
