package app.coin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.reward.dialog.AltRewardDialog;
import app.ads.reward.dialog.RewardAdDialog;
import app.carousel.MainActivity3;
import app.coin.dialog.CoinRewardDialog;
import app.core.ui.dialog.DialogViewIds;
import app.server.AppServer;
import app.ui.dialog2.CountdownDialog2;
import rewards.dialog.CountdownDialog;

import com.stepandroid.gocts.R;

/** The home screen's first tab against the server stand-in: its coins, the day's sign-in and the stage reward. */
@RunWith(RobolectricTestRunner.class)
public class CoinTaskFragmentTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(URI.create(System.getProperty("app.base.url")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and with it the ads' timers) until the condition holds, giving the server time to answer. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    private int serverCoins() {
        return server.state.user("").getCoins();
    }

    private static String tabCoins(MainActivity3 home) {
        return ((TextView) home.findViewById(R.id.tv_coin)).getText().toString();
    }

    /** The reward the coin channel's countdown shows once the claim's answer is in ("" before). */
    private static String rewardShown() {
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown instanceof CountdownDialog2 ? ((TextView) shown.findViewById(R.id.timeout_count)).getText().toString() : "";
    }

    /** The rewarded video over the activity (the ad stand-in's placeholder), once it offers to close. */
    private static View endedVideo(MainActivity3 home) {
        ViewGroup content = home.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView && "Close".contentEquals(((TextView) last).getText()) ? last : null;
    }

    /** Opens the home screen; the tab's login reward comes first: the user closes it without watching. */
    private static MainActivity3 openHomeAndSkipLoginReward() {
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof CountdownDialog);
        login.findViewById(ViewIds.closeButton).performClick();
        return home;
    }

    /** Watches the video the reward dialog plays to its end, closes it and skips the countdown that follows. */
    private static void watchToTheEnd(MainActivity3 home) throws InterruptedException {
        runUntil(() -> endedVideo(home) != null);
        endedVideo(home).performClick();
        runUntil(() -> {
            View skip = ShadowDialog.getLatestDialog().findViewById(DialogViewIds.skipText);
            return skip != null && skip.getVisibility() == View.VISIBLE;
        });
        ShadowDialog.getLatestDialog().findViewById(DialogViewIds.skipText).performClick();
    }

    @Test
    public void showsTheCoinsTheServerReports() {
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        TextView coins = home.findViewById(R.id.tv_coin);
        long end = System.currentTimeMillis() + 10_000;
        while (coins.getText().length() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // The coin panel's value (the labels around it are hidden strings).
        assertEquals(String.valueOf(server.state.user("").getCoins()), coins.getText().toString());
    }

    @Test
    public void aRecreatedViewKeepsOneSetOfFlyingCoins() {
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        CoinTaskFragment tab = (CoinTaskFragment) home.tabAdapter.getFragment();
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(6, tab.flyingIcons.size());
    }

    @Test
    public void signInGoesThroughTheRewardVideoToTheServerWhichRefusesItsUnknownTask() throws Exception {
        MainActivity3 home = openHomeAndSkipLoginReward();
        // The day's sign-in: the reward dialog (either of its two versions, as the sign-in flag says), its video.
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof RewardAdDialog || reward instanceof AltRewardDialog);
        watchToTheEnd(home);
        // Its task code is a hidden string, no task of the server's: the server refuses it and nothing is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, serverCoins());
        assertEquals("0", tabCoins(home));
    }

    @Test
    public void stageRewardClaimsAReachedLevelThroughItsVideoAndRefusesOneNotReached() throws Exception {
        MainActivity3 home = openHomeAndSkipLoginReward();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.viewId08).performClick(); // the sign-in's reward dialog: close
        home.findViewById(ViewIds.layoutStageReward).performClick();
        CoinRewardDialog stage = (CoinRewardDialog) ShadowDialog.getLatestDialog();

        // The 7th level is not reached: a toast, no video, the dialog stays.
        int toasts = ShadowToast.shownToastCount();
        stage.findViewById(ViewIds.itemLayout7).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(stage.isShowing());
        assertNull(endedVideo(home));

        // The claim button stands at the level reached: its video, then the claim, which the server refuses (its
        // task code is hidden): the reward countdown shows 0 and the coins stay.
        stage.findViewById(ViewIds.claimButton).performClick();
        runUntil(() -> endedVideo(home) != null);
        assertFalse(stage.isShowing());
        endedVideo(home).performClick();
        runUntil(() -> !rewardShown().isEmpty());
        assertEquals("0", rewardShown());
        assertEquals(0, serverCoins());
        assertEquals("0", tabCoins(home));
    }
}
