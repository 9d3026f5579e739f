package app.coin.task.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.ImageView;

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
import java.util.List;
import java.util.function.BooleanSupplier;

import app.carousel.MainActivity3;
import app.carousel.TabBar;
import app.coin.task.TaskRecord;
import app.server.AppServer;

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
    public void aDueTaskIsClaimedAndThenWaitsForItsHour() {
        CoinTaskFragment page = openTab();
        // Once loaded, the page opens the first due task's claim dialog; its button plays the rewarded video.
        Dialog claim = ShadowDialog.getLatestDialog();
        claim.findViewById(DialogViewIds.iv_action).performClick();
        waitFor(() -> server.state.user("").getCoins() > 0);
        assertEquals(10, server.state.user("").getCoins());

        page = openTab();
        List<TaskRecord> tasks = page.taskAdapter.getData();
        int hourly = 0;
        while (!tasks.get(hourly).getTaskName().equals("hourly")) {
            hourly++;
        }
        assertTrue(tasks.get(hourly).getLeftCount() > 0);
        ImageView icon = page.taskList.findViewHolderForAdapterPosition(hourly).itemView.findViewById(ViewIds.iconView);
        assertEquals(DrawableIds.upIcon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Not due yet: a click shows the countdown to its hour instead of the claim, and the server is unchanged.
        page.taskList.findViewHolderForAdapterPosition(hourly).itemView.performClick();
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.ui.countdown2.CountdownDialog);
        assertEquals(10, server.state.user("").getCoins());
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
