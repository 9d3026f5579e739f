/*
 * Runs the charging-station screens under Robolectric against a local AppServer and the app's two
 * Room database singletons, which setUp clears before each test. Tests move between screens as a
 * user would: clicks produce intents, which the test takes from the shadow activity and uses to
 * build the next activity. State is checked through views, through row counts in the
 * FrequentlyBean table, and through result codes and toasts. waitUntil polls each asynchronous
 * step.
 */
package com.pribetix.garlafen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

import app.analytics.events.ChannelRegistry;
import app.server.AppServer;

import com.pribetix.garlafen.MyRoomDatabase;
import com.pribetix.garlafen.RecordDatabase;
import com.stepandroid.gocts.R;

/** The charging-station screens, opened as the app opens them, with the server stand-in's stations. */
@RunWith(RobolectricTestRunner.class)
public class StationScreensTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(URI.create(System.getProperty("app.base.url")).getPort());
        // Clearing the static instances keeps a database object from an earlier test from being
        // reused here.
        MyRoomDatabase.instance = null;
        RecordDatabase.instance = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void favouriteStationShowsInOftenGoAndSurvivesRestart() {
        // The registry must route this channel to this MainActivity, or the rest would exercise a
        // different screen.
        assertEquals(MainActivity.class, ChannelRegistry.getGarlaFenChannel().getGarlaFenActivityClass());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView stations = main.findViewById(R.id.rvStations);
        // Rows appear only after the station list loads, so the test waits for the first child.
        waitUntil(() -> stations.getChildCount() > 0);
        View first = stations.getChildAt(0);
        // The company name is kept so it can be matched against the row shown in the saved list
        // after the restart.
        String company = ((TextView) first.findViewById(R.id.tvCompany)).getText().toString();
        // Clicking the favourite area checks the box at once, while the insert into FrequentlyBean
        // runs asynchronously, hence the wait for one row.
        first.findViewById(R.id.clFavorite).performClick();
        assertTrue(((android.widget.CheckBox) first.findViewById(R.id.cbFavorite)).isChecked());
        waitUntil(() -> rowCount(MyRoomDatabase.instance) == 1);
        controller.pause().stop().destroy();

        // a new start of the app: the database is opened again from its file
        MyRoomDatabase.instance.close();
        MyRoomDatabase.instance = null;
        MainActivity again = (MainActivity) Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second tab shows rvContent, which must hold exactly the one station saved before the
        // restart.
        again.findViewById(R.id.rbSecondTab).performClick();
        RecyclerView saved = again.findViewById(R.id.rvContent);
        waitUntil(() -> saved.getVisibility() == View.VISIBLE && saved.getChildCount() == 1);
        assertEquals(company, ((TextView) saved.getChildAt(0).findViewById(R.id.tvCompany)).getText().toString());
        // llNotData stays hidden while a saved station exists.
        assertEquals(View.GONE, again.findViewById(R.id.llNotData).getVisibility());
    }

    @Test
    public void withNoFavouriteOftenGoOffersThreeOtherStations() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView stations = main.findViewById(R.id.rvStations);
        waitUntil(() -> stations.getChildCount() > 0);
        View favourite = stations.getChildAt(0).findViewById(R.id.clFavorite);
        favourite.performClick();
        waitUntil(() -> rowCount(MyRoomDatabase.instance) == 1);
        Thread.sleep(1000);
        favourite.performClick();
        // After the second click the table is empty again, which is the state that makes the
        // second tab show its empty view.
        waitUntil(() -> rowCount(MyRoomDatabase.instance) == 0);

        main.findViewById(R.id.rbSecondTab).performClick();
        RecyclerView others = main.findViewById(R.id.rvTop3);
        // With no favourite, the second tab shows both llNotData and rvTop3, and rvTop3 holds
        // three stations.
        waitUntil(() -> main.findViewById(R.id.llNotData).getVisibility() == View.VISIBLE
                && others.getVisibility() == View.VISIBLE && others.getAdapter() != null
                && others.getAdapter().getItemCount() == 3);
        main.findViewById(R.id.llTop3).performClick();
        // The intent started by the llTop3 click builds Top3Activity, whose list must also hold
        // three stations.
        Top3Activity top3 = Robolectric.buildActivity(Top3Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(3, ((RecyclerView) top3.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aPriceWithoutItsServicePartShowsTheFeeAndNoDataForTheRest() {
        // Adds a sixth station whose price text has only the fee part; the server starts with five
        // stations, as the search test's initial count shows.
        server.state.addStation("东站慢充点", "东站路 3 号", "60", "免费", "微信", "充电费：0.90元");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView stations = main.findViewById(R.id.rvStations);
        waitUntil(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() == 6);
        stations.scrollToPosition(5);
        // Position 5 may be off-screen, so the list is scrolled and the test waits until that
        // holder is bound.
        waitUntil(() -> stations.findViewHolderForAdapterPosition(5) != null);
        View row = stations.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("东站慢充点", ((TextView) row.findViewById(R.id.tvCompany)).getText().toString());
        assertEquals("0.90", ((TextView) row.findViewById(R.id.tvPrice)).getText().toString());
        // The fee number is taken out of the price text as 0.90, and the missing service part
        // shows 暂无数据 in the detail view.
        assertEquals("暂无数据", ((TextView) row.findViewById(R.id.tvPriceDetail)).getText().toString());
    }

    @Test
    public void weekdayRecordSavedInMyRecordShowsOnItsRow() {
        ActivityController<MyRecordActivity> controller = Robolectric.buildActivity(MyRecordActivity.class).setup();
        MyRecordActivity record = controller.get();
        RecyclerView days = record.findViewById(R.id.recycler);
        // More than two rows are needed because rows 1 and 2 are both checked at the end.
        waitUntil(() -> days.getChildCount() > 2);
        days.getChildAt(1).findViewById(R.id.ivAdd).performClick();
        // The add button starts the picker for a result, and row 1 sends 周二 as its week extra.
        Intent pick = shadowOf(record).getNextStartedActivityForResult().intent;
        assertEquals("周二", pick.getStringExtra("week"));
        // The record screen is paused and stopped while the picker is in front, as it would be on
        // a device.
        controller.pause().stop();

        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, pick).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        String company = ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        list.getChildAt(0).findViewById(R.id.iv_action).performClick();
        assertTrue(select.isFinishing());
        // Picking a station finishes SelectActivity with result code 1001.
        assertEquals(1001, shadowOf(select).getResultCode());

        shadowOf(record).receiveResult(pick, 1001, null);
        // The result is delivered by hand, then restart().resume() brings the record screen back
        // so it shows its rows again.
        controller.restart().resume();
        waitUntil(() -> days.getChildCount() > 2);
        assertEquals(company, ((TextView) days.getChildAt(1).findViewById(R.id.tvDetail)).getText().toString());
        assertEquals(View.GONE, days.getChildAt(1).findViewById(R.id.ivAdd).getVisibility());
        // Row 1 now shows the station and hides its add button, while row 2 stays empty, so the
        // record went only to the chosen weekday.
        assertEquals("", ((TextView) days.getChildAt(2).findViewById(R.id.tvDetail)).getText().toString());
    }

    @Test
    public void searchFindsAStationByName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSearch).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // Before any keyword, the search screen lists all five stations.
        waitUntil(() -> results.getAdapter().getItemCount() == 5);

        ((TextView) search.findViewById(R.id.searchInput)).setText("快充");
        search.findViewById(R.id.searchButton).performClick();
        waitUntil(() -> results.getAdapter().getItemCount() == 1);
        // There are two waits: the adapter count changes first, and the laid-out children follow
        // after a layout pass.
        waitUntil(() -> results.getChildCount() == 1);
        assertEquals("城西快充中心", ((TextView) results.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // no station holds the keyword: the last results stay
        ((TextView) search.findViewById(R.id.searchInput)).setText("机场");
        search.findViewById(R.id.searchButton).performClick();
        // The toast signals that the keyword-less search has finished; the list still has its one
        // earlier result.
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void addInfoConfirmsOnlyWithTextThenCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnAddInfo).performClick();
        AddInfoActivity add = Robolectric.buildActivity(AddInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.confirmButton).performClick();
        // With an empty input, confirming opens no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
        ((TextView) add.findViewById(R.id.inputEdit)).setText("新桩 3 个");
        add.findViewById(R.id.confirmButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the looper three seconds lets the dialog's delayed close run and finish the
        // screen.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(add.isFinishing());
    }

    /**
     * Counts every row in FrequentlyBean. try-with-resources closes the cursor on each call, since
     * waitUntil calls this repeatedly.
     */
    private static int rowCount(MyRoomDatabase database) {
        try (android.database.Cursor cursor = database.query("SELECT * FROM FrequentlyBean", null)) {
            return cursor.getCount();
        }
    }

    /**
     * Polls for up to 10 seconds of wall time, idling the main looper and yielding between checks,
     * then asserts the condition once more.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
