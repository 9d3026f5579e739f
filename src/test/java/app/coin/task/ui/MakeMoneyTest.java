package app.coin.task.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.carousel.MainActivity3;
import app.carousel.TabBar;
import app.server.AppServer;
import app.ui.dialog2.CountdownDialog2;

import com.app.main.feature.DialogViewIds;
import com.stepandroid.gocts.R;

/** The make-money tab (the home screen's second): its hourly task grid from the server, and the reminder switch. */
@RunWith(RobolectricTestRunner.class)
public class MakeMoneyTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(URI.create(System.getProperty("app.base.url")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(10);
            Thread.yield();
        }
    }

    private static CoinTaskFragment openTab() {
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        ((TabBar) home.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        CoinTaskFragment page = (CoinTaskFragment) home.tabAdapter.getFragment();
        waitFor(() -> page.taskAdapter != null && !page.taskAdapter.getData().isEmpty());
        idle(300);
        return page;
    }

    @Test
    public void aDueTaskIsClaimedAndTheServerRefusesItsUnknownCode() {
        openTab();
        // Once loaded, the page opens the first due task's claim dialog; its button plays the rewarded video.
        Dialog claim = ShadowDialog.getLatestDialog();
        claim.findViewById(DialogViewIds.iv_action).performClick();
        // The claim's task code is hidden, none of the server's: it is refused, the reward countdown shows 0.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog2
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.timeout_count)).length() > 0);
        assertEquals("0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.timeout_count)).getText().toString());
        assertEquals(0, server.state.user("").getCoins());
    }

    @Test
    public void withTheCalendarGrantedTheReminderSwitchAddsTheDaysFourEvents() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ShadowContentResolver resolver = shadowOf(application.getContentResolver());
        CoinTaskFragment page = openTab();

        page.switchButton.setChecked(true); // off at the start: its saved state's key is hidden
        waitFor(() -> events(resolver) == 4);
        idle(500);
        assertEquals(4, events(resolver));
    }

    private static long events(ShadowContentResolver resolver) {
        return resolver.getInsertStatements().stream()
                .filter(s -> s.getUri().equals(CalendarContract.Events.CONTENT_URI)).count();
    }
}
