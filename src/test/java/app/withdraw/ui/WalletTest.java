/*
 * Starts an AppServer, credits the user's coins and opens WalletActivity, then waits until its
 * RecyclerView of withdraw levels has three items. It reads the balance and amount texts the
 * activity formats from the server's numbers. It then clicks a level that costs more than the
 * balance and checks that a ConfirmDialog opens while the server's coin total stays the same.
 */
package app.withdraw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import app.carousel.WalletActivity;
import app.server.AppServer;
import app.ui.dialog3.ConfirmDialog;
import app.ui.resources.ViewIds;

/** The wallet shows the balance and withdraw levels the server reports; a level above the balance is refused. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(URI.create(System.getProperty("app.base.url")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheServersBalanceAndLevelsAndRefusesALevelAboveTheBalance() {
        // The coins are credited on the server before the activity starts, since the screen loads
        // its numbers during setup.
        server.state.user("").addCoins(4000);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView levels = wallet.findViewById(ViewIds.badgeView);
        // The data arrives asynchronously; waitFor idles the looper until the adapter holds all
        // three levels.
        waitFor(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 3);
        assertEquals("4000", ((TextView) wallet.findViewById(ViewIds.chipView)).getText().toString());
        // Measuring and laying out the list, here at 1080 by 1920, binds its rows; without it
        // findViewHolderForAdapterPosition has no holder to return.
        levels.measure(0, 0);
        levels.layout(0, 0, 1080, 1920);
        TextView level = levels.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.closeButton);
        assertEquals("¥0.5", level.getText().toString());

        // 0.5 yuan = 5000 coins: the coin-short dialog instead of the withdrawal
        assertTrue(levels.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.ratingBar).performClick());
        // The latest dialog is the one the click on level 1 opened.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ConfirmDialog);
        ShadowLooper.idleMainLooper();
        // After idling, the server still holds 4000 coins, so no withdrawal reached it.
        assertEquals(4000, server.state.user("").getCoins());
    }

    @Test
    public void showsTheCentsOfABalanceThatHasThem() {
        server.state.user("").addCoins(6000);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView levels = wallet.findViewById(ViewIds.badgeView);
        waitFor(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 3);
        // 6000 coins at 10000 coins per yuan is 0.6 yuan, shown with two decimals as ≈ ¥0.60.
        assertEquals("≈ ¥0.60", ((TextView) wallet.findViewById(ViewIds.tabBar)).getText().toString());
    }

    /**
     * Spins for up to 10 seconds of wall time, idling the main looper and yielding so background
     * threads can deliver. It fails with "timed out" if the condition never holds.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
