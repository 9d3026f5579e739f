/*
 * Checks the home screen's second tab, CoinTaskFragment, against a local AppServer that each test
 * starts on the port of app.base.url and stops afterwards. openTab builds MainActivity3, taps the
 * second tab, waits until the task adapter holds the server's tasks and idles 300 ms more; every
 * test starts from it. The tests cover the claim the page opens on its own, a click on a task
 * whose wait has passed, EventBus registration and the hourly timer across detach, attach and
 * remove, and the reminder switch inserting calendar events through the DeviceCalendar provider.
 */
package app.coin.task.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.carousel.MainActivity3;
import app.carousel.TabBar;
import app.coin.task.TaskRecord;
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

    /**
     * Advances the main looper's fake clock by millis and runs every task that falls due in that
     * time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls for up to 10 seconds of wall time, moving the looper 10 ms per round. It returns
     * quietly on timeout, so each caller asserts afterwards.
     */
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
        // After the click, tabAdapter.getFragment is expected to return the make-money page, so a
        // different fragment fails the cast.
        CoinTaskFragment page = (CoinTaskFragment) home.tabAdapter.getFragment();
        // The null check comes first because the adapter exists only once the page's view is
        // built.
        waitFor(() -> page.taskAdapter != null && !page.taskAdapter.getData().isEmpty());
        // The extra 300 ms lets work posted after loading run, such as the claim dialog the first
        // test expects.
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
        // The count is read only after its text is non-empty, so "0" is the claim's answer and not
        // an unset field.
        assertEquals("0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.timeout_count)).getText().toString());
        assertEquals(0, server.state.user("").getCoins());
    }

    @Test
    public void aTaskWhoseWaitPassedSinceTheListLoadedOpensItsClaim() {
        CoinTaskFragment page = openTab();
        // the server's tasks wait only once done: a task that had 5 s to wait when the list came
        page.taskAdapter.setList(new ArrayList<>(List.of(new TaskRecord(0L, false, "", 5, ""))));
        // 6000 ms have passed against a 5 s wait, so the wait ended a second ago.
        page.elapsedMillis = 6000L; // its wait is over
        // The count taken beforehand makes the check below independent of dialogs opened while the
        // tab loaded.
        int shown = ShadowDialog.getShownDialogs().size();
        page.handleTaskClick(page.taskAdapter, null, 0);
        // idle(0) runs only what is already due, so the new dialog comes from the click itself and
        // not from a timer.
        idle(0);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aRecreatedViewStillHearsItsEventsAndARemovedTabStopsItsHourlyTimer() {
        CoinTaskFragment page = openTab();
        FragmentManager fragments = page.getParentFragmentManager();
        // Detaching destroys the view and attaching builds it again; the registration and the
        // timer must survive that cycle.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(page));
        assertTrue(page.timerRunning);
        // Removal runs the fragment through destruction, which must stop the timer and drop the
        // EventBus registration.
        fragments.beginTransaction().remove(page).commitNow();
        assertFalse(page.timerRunning);
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void withTheCalendarGrantedTheReminderSwitchAddsTheDaysFourEvents() {
        Application application = RuntimeEnvironment.getApplication();
        // Both calendar permissions are granted up front so the reminder goes straight to the
        // provider.
        shadowOf(application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registers DeviceCalendar under the calendar authority, so every calendar query and
        // insert from the page reaches the provider below.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        ShadowContentResolver resolver = shadowOf(application.getContentResolver());
        CoinTaskFragment page = openTab();

        page.switchButton.setChecked(true); // off at the start: its saved state's key is hidden
        // After four event inserts are seen, another 500 ms and a second count confirm that no
        // fifth insert follows.
        waitFor(() -> events(resolver) == 4);
        idle(500);
        assertEquals(4, events(resolver));
    }

    /**
     * Counts only inserts into the events table, so the calendar insert the reminder may make
     * first is left out.
     */
    private static long events(ShadowContentResolver resolver) {
        return resolver.getInsertStatements().stream()
                .filter(s -> s.getUri().equals(CalendarContract.Events.CONTENT_URI)).count();
    }

    /** The device's calendar provider as the reminder meets it: no calendar at first, and a calendar added only by a sync adapter. */
    public static final class DeviceCalendar extends ContentProvider {
        /**
         * Ids of the calendars inserted so far; it starts empty, so the first query finds no
         * calendar.
         */
        private final List<Long> calendarIds = new ArrayList<>();
        /**
         * One counter shared by all inserts: a calendar inserted first gets 1 and four events
         * after it get 2 to 5.
         */
        private long lastId;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns the single _ID column with one row per stored calendar, whatever
            // projection or selection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            for (long id : calendarIds) {
                cursor.addRow(new Object[]{id});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only paths are compared, so the query parameters on the insert URI do not affect
            // whether it is treated as a calendar.
            boolean calendar = CalendarContract.Calendars.CONTENT_URI.getPath().equals(uri.getPath());
            // A calendar insert without CALLER_IS_SYNCADAPTER=true throws, so the reminder must
            // mark itself as a sync adapter to add its calendar.
            if (calendar && !"true".equals(uri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER))) {
                throw new UnsupportedOperationException("only a sync adapter adds a calendar");
            }
            // The counter is incremented before use, so ids start at 1.
            lastId++;
            if (calendar) {
                calendarIds.add(lastId);
            }
            // Returns the insert URI with the new id appended, for example the events URI followed
            // by /2.
            return ContentUris.withAppendedId(uri, lastId);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes and updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
