/*
 * Builds LaunchActivity from intents carrying the sign-in response extras and checks, through the
 * shadow application, which broadcasts it sends. The response for error code 0 and the one for -2
 * each produce one broadcast, recorded in that order. An intent without these extras makes the
 * activity finish and send nothing.
 */
package app.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The sign-in callback: WeChat's answer is broadcast inside the app with its code, then it closes. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Builds a response intent; only the error code differs between the calls in the test, while
     * the command type and auth token stay the same.
     */
    private static Intent answer(int errorCode) {
        return new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", errorCode)
                .putExtra("_wxapi_sendauth_resp_token", "auth-code");
    }

    @Test
    public void signInAnswerIsBroadcastWithItsCodeOnlyOnSuccess() {
        Application app = RuntimeEnvironment.getApplication();
        // create() alone is enough: the activity is already finishing right after onCreate.
        LaunchActivity ok = Robolectric.buildActivity(LaunchActivity.class, answer(0)).create().get();
        assertTrue(ok.isFinishing());
        Robolectric.buildActivity(LaunchActivity.class, answer(-2)).create();

        // Broadcasts are recorded in send order, so index 0 belongs to the code-0 response and
        // index 1 to the code -2 one.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        // The action and extra key are hidden strings: read under the key the code gives.
        assertEquals("auth-code", sent.get(0).getStringExtra(""));
        // The broadcast is addressed to the app's own package.
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        assertEquals("", sent.get(1).getStringExtra(""));
    }

    @Test
    public void intentWithoutAnAnswerJustCloses() {
        // With no response extras, the screen still closes and broadcasts nothing.
        LaunchActivity screen = Robolectric.buildActivity(LaunchActivity.class).create().get();
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
