/*
 * Tests the phrase tab of MainActivity3 against an AppServer on the app.base.url port.
 * PhraseStore's shared user, phrase and favourite lists are emptied before each test, so nothing
 * from a previous test remains. openPhraseTab switches to the tab and waits until users are stored
 * and a toast has appeared. waitFor keeps idling the main looper for up to ten seconds, so server
 * replies and posted UI work land before the assertions.
 */
package app.phrase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.carousel.DetailActivity;
import app.carousel.MainActivity3;
import app.carousel.TabBar;
import app.server.AppServer;

import com.stepandroid.gocts.R;
import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;

/** The phrase tab (the home screen's third tab) against the server stand-in, and the quiz it opens. */
@RunWith(RobolectricTestRunner.class)
public class PhraseFragmentTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(URI.create(System.getProperty("app.base.url")).getPort());
        PhraseStore.instance.getUsers().clear();
        PhraseStore.instance.getPhrases().clear();
        PhraseStore.instance.getFavoritePhrases().clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity3 openPhraseTab() {
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        ((TabBar) home.findViewById(R.id.tab_bar)).getChildAt(2).performClick();
        // Users alone are not enough: the tests also read the toast that the first phrase load
        // ends with.
        waitFor(() -> !PhraseStore.instance.getUsers().isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        return home;
    }

    @Test
    public void theTabKeepsTheServersNicknamesAndAsksItForPhrases() {
        MainActivity3 home = openPhraseTab();
        assertTrue(home.tabAdapter.getFragment() instanceof PhraseFragment);
        List<String> names = new ArrayList<>();
        for (RoboUserBean user : PhraseStore.instance.getUsers()) {
            names.add(user.getNickName());
        }
        // The stored nicknames must match the server's list in the same order. The served count is
        // 10, the size of one page, which the next-page test confirms by growing it to 20.
        assertEquals(server.state.user("").getNicknames(), names);
        assertEquals(10, server.state.user("").getPhrasesServed());
        // The keys of the served phrase entries are hidden strings, so none is read: nothing new to show.
        assertEquals(home.getString(R.string.phrase_none), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRightAnswerInTheQuizAddsTheHelpedUsersCardToTheFeed() {
        MainActivity3 home = openPhraseTab();
        // Index 3 needs the server to have returned at least four users.
        RoboUserBean user = PhraseStore.instance.getUsers().get(3);
        PhraseBean phrase = new PhraseBean(Arrays.asList("一", "心", "一", "意"), Arrays.asList("心", "面"), 0, 1,
                Arrays.asList(1), 1);
        phrase.setUser(user);
        // The phrase goes into both lists, so the quiz opened at position 0 below finds it with
        // its user.
        PhraseStore.instance.getPhrases().add(phrase);
        PhraseStore.instance.getFavoritePhrases().add(phrase);

        // The card's route path is hidden: the quiz opens as that route would, with the card's position.
        DetailActivity quiz = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("", 0)).setup().get();
        assertEquals("Help " + user.getNickName() + " fill in the blank",
                ((TextView) quiz.findViewById(R.id.phrase_help)).getText().toString());
        // Option one is taken as the right answer here, and a right answer finishes the quiz.
        quiz.findViewById(R.id.phrase_option_one).performClick();
        assertTrue(quiz.isFinishing());

        RecyclerView list = home.findViewById(R.id.phrase_list);
        PhraseAdapter adapter = (PhraseAdapter) list.getAdapter();
        // The feed grows after the quiz closes; its new last item must be the helped user's card,
        // item type 2.
        waitFor(() -> adapter.getItemCount() > 1);
        PhraseBean card = adapter.getData().get(adapter.getItemCount() - 1);
        assertEquals(2, card.getItemType());
        assertEquals(user.getNickName(), card.getUser().getNickName());
        // RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1080×1920 before the last shown child is read.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView shown = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.phrase_nickname);
        assertEquals(user.getNickName(), shown.getText().toString());
    }

    @Test
    public void aNextPageWithNothingUsableIsAskedForOnce() throws Exception {
        MainActivity3 home = openPhraseTab();
        PhraseFragment tab = (PhraseFragment) home.tabAdapter.getFragment();
        PhraseFragment.getViewModelOf(tab).loadNextPage(); // the list is used up: the next page is asked for
        waitFor(() -> server.state.user("").getPhrasesServed() >= 20);
        // Twenty rounds of idling with 20 ms sleeps (about 400 ms) give a repeated request time to
        // show. The count must stay at 20, proving the empty page is asked for only once.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(20, server.state.user("").getPhrasesServed());
    }

    @Test
    public void theRewardDialogsLoadingGoesOnceTheVideoShows() {
        MainActivity3 home = openPhraseTab();
        PhraseFragment tab = (PhraseFragment) home.tabAdapter.getFragment();
        tab.showRewardDialog(); // what a tap on a card that is no phrase opens
        // The loading dialog shows at once and must close by itself within waitFor's ten seconds.
        assertTrue(tab.loadingDialog.isShowing());
        waitFor(() -> !tab.loadingDialog.isShowing());
    }

    @Test
    public void aRecreatedViewStillHearsThePhraseResults() {
        MainActivity3 home = openPhraseTab();
        PhraseFragment tab = (PhraseFragment) home.tabAdapter.getFragment();
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // Detach tears down the view and attach builds a new one; the same fragment must still be
        // a subscriber on the default EventBus.
        assertTrue(EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void theRestOfTheListIsAddedAfterTheShownPhrasesOnceEach() {
        MainActivity3 home = openPhraseTab();
        PhraseFragment tab = (PhraseFragment) home.tabAdapter.getFragment();
        List<PhraseBean> phrases = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            phrases.add(new PhraseBean(Arrays.asList("一", "心", "一", "意"), Arrays.asList("心", "面"), i, 1,
                    Arrays.asList(1), 1));
        }
        PhraseStore.instance.getPhrases().addAll(phrases);
        PhraseStore.instance.getFavoritePhrases().clear();
        PhraseStore.instance.getFavoritePhrases().addAll(phrases.subList(0, 2));
        PhraseStore.instance.setPosition(1); // two shown
        // With phrases 0 and 1 shown, appendPendingPhrases must add only 2 and 3, giving all four
        // in order with no repeats.
        PhraseFragment.getViewModelOf(tab).appendPendingPhrases();
        assertEquals(phrases, PhraseStore.instance.getFavoritePhrases());
    }

    private static void waitFor(BooleanSupplier done) {
        // Loops until the condition holds or ten seconds pass, idling the main looper each time;
        // the final assert reports a timeout.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
