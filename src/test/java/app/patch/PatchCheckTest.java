package app.patch;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.patch.loader.PatchManager;

/**
 * The start installs Tinker and checks for a patch only once the patch flag is set, and the check runs only after
 * the consent. Both flags have hidden keys, which keep nothing (and nothing in the app sets the patch flag), so the
 * start leaves the patch module off.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchCheckTest {

    @Test
    public void theStartNeitherInstallsTinkerNorChecksForAPatch() {
        assertFalse(PatchManager.isInstalled());
        assertFalse(PatchManager.isLoaded());
    }
}
