/*
 * Checks that the connectivity receiver registered at start keeps the network state it last read.
 * dispatch hands that kept state to a listener, and only a CONNECTIVITY_ACTION broadcast refreshes
 * it.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.monitor.receiver.ConnectivityReceivers;

/** The state receivers the app registers at its start: a network change makes the next listener read the state anew. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiversTest {

    /**
     * Polls up to 100 rounds of 20 ms (2 seconds) and idles the main looper each round, since the
     * listener may be reached through posted work; it then requires exactly size states.
     */
    private static void awaitSize(List<Boolean> states, int size) throws InterruptedException {
        for (int i = 0; i < 100 && states.size() < size; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(size, states.size());
    }

    @Test
    public void networkChangeReachesTheNextListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test registers no receiver itself, so this proves the application's start did.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
        List<Boolean> states = new CopyOnWriteArrayList<>();
        ConnectivityReceivers.dispatch(states::add);
        awaitSize(states, 1);
        assertTrue(states.get(0));

        // Clearing the active network changes what a fresh read would give, not the state already
        // kept.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ConnectivityReceivers.dispatch(states::add); // no broadcast yet: the kept state
        awaitSize(states, 2);
        assertTrue(states.get(1));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling lets the receiver handle the broadcast before the next dispatch, which then reads
        // the refreshed state, now false.
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityReceivers.dispatch(states::add);
        awaitSize(states, 3);
        assertEquals(false, states.get(2));
    }
}
