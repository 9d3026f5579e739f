/*
 * Checks the withdraw history against a local AppServer that each test starts on the port of the
 * app.base.url property and stops afterwards. The first test seeds the server user "" with coins
 * and one withdrawal, waits for the screen's list to fill, lays the list out and reads the amount
 * in its first row. The second test destroys the activity right after create and checks that its
 * view model is still Idle.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;

import app.core.ui.mine.withdraw.WithdrawViewModel;
import app.server.AppServer;
import app.ui.withdraw.WithdrawState;
import app.ui.resources.ViewIds;

/** The withdraw history lists the user's withdrawals the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // The port comes from the same base URL the app calls, so the screen's requests reach this
        // server.
        server = AppServer.start(URI.create(System.getProperty("app.base.url")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheWithdrawalsOfTheServer() throws Exception {
        server.state.user("").addCoins(4000);
        server.state.withdraw(server.state.user(""), 0.3, 1, System.currentTimeMillis());

        WithdrawActivity records = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        RecyclerView list = records.findViewById(ViewIds.badgeView);
        // This polls for up to 10 seconds of wall time: the answer arrives on another thread, and
        // idling the main looper runs the callback it posts.
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // With one record listed, the view under ViewIds.imageView is hidden.
        assertEquals(View.GONE, records.findViewById(ViewIds.imageView).getVisibility());
        // A RecyclerView creates view holders only when it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView amount = list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.switchView);
        assertEquals("¥0.3", amount.getText().toString());
        // The 4000 coins seeded above end at 1000 once the withdrawal is recorded, and this checks
        // the server's balance, not the screen.
        assertTrue(server.state.user("").getCoins() == 1000);
    }

    @Test
    public void leavingWhileTheListLoadsCancelsItsRequest() throws Exception {
        // Only create() is run, so the list request has started but the activity is never resumed.
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class).create();
        WithdrawViewModel model = controller.get().getViewModel();
        // Destroying the activity now ends it before the server can answer.
        controller.destroy(); // back before the answer came
        // About a second of real sleeps with the looper idled each round gives a late answer time
        // to arrive and be posted.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The state is still Idle, so no result or error reached the model after the activity was
        // destroyed.
        assertEquals(WithdrawState.Idle.INSTANCE, model.getState().getValue());
    }
}
