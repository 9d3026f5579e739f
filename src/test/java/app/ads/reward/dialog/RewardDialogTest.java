package app.ads.reward.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.analytics.events.ChannelRegistry;
import app.coin.task.ad.AdPlacement;
import app.core.ui.dialog.DialogViewIds;
import app.ui.dialog2.CountdownDialog;
import com.weldeza.bridge.coin.ICoinChannel;
import app.carousel.CarouselItemView;
import app.carousel.CarouselView;
import app.coin.task.TaskStateHolder;
import app.coin.ui.ViewIds;
import app.ui.dialogs.DialogLauncher;
import app.ui.dialogs.OptionDialog;
import kotlin.Unit;
import rewards.dialog.AdDialogHelper;
import com.stepandroid.gocts.R;

/** The reward dialogs, opened as the coin screen opens them, and the lucky wheel their task button opens. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        idle(100); // a frame after the last animator ends, or the animation handler waits for it in the next test
        controller.pause().stop().destroy();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void open(boolean alt) {
        if (alt) {
            AdDialogLauncher.instance.showAltRewardDialog(activity, 0, (coins, unitId) -> {
                results.add(coins + " " + unitId);
                return Unit.INSTANCE;
            }, null, null);
        } else {
            AdDialogLauncher.instance.showRewardDialog(activity, 0, (coins, unitId) -> {
                results.add(coins + " " + unitId);
                return Unit.INSTANCE;
            }, null, null);
        }
        idle(0);
    }

    @Test
    public void rewardedVideoReportsItsRewardToTheCaller() {
        open(false);
        RewardAdDialog dialog = (RewardAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The countdown's end asks the home channel whether an ad is ready (rewards are left today), then plays the video.
        idle(6000);
        assertTrue(results.isEmpty());
        idle(GMRewardAd.VIDEO_MILLIS);
        assertEquals(List.of("100.0 "), results);
        assertFalse(dialog.isShowing());

        // After the reward the launcher asks the coin channel for the next dialog: the task countdown with its ad.
        CountdownDialog next = (CountdownDialog) ShadowDialog.getLatestDialog();
        assertTrue(next.isShowing());
        assertEquals(1, ((FrameLayout) next.findViewById(DialogViewIds.adContainer)).getChildCount());
        // Its 4 s progress ends in the skip button, which closes it.
        idle(4000);
        TextView skip = next.findViewById(DialogViewIds.skipText);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertFalse(next.isShowing());
    }

    @Test
    public void withNoVideoLeftTodayTheCountdownsEndRevealsTheClose() {
        TaskStateHolder.INSTANCE.setLeftCount(0);
        open(false);
        Dialog reward = ShadowDialog.getLatestDialog();
        idle(6000);
        assertEquals(View.VISIBLE, reward.findViewById(ViewIds.viewId08).getVisibility());
        reward.dismiss();
        // the login reward's countdown dialog alike
        AdDialogHelper.INSTANCE.showRewardDialog(activity, (coins, unitId) -> Unit.INSTANCE, null, null);
        Dialog login = ShadowDialog.getLatestDialog();
        idle(6000);
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.closeButton).getVisibility());
        login.dismiss();
        TaskStateHolder.INSTANCE.setLeftCount(50); // the count other tests start from
    }

    @Test
    public void aNewTaskCountdownReplacesTheOneShowingAndTakesTheCount() {
        ICoinChannel coin = ChannelRegistry.getCoinChannel();
        coin.showTaskDialog(activity, AdPlacement.MAIN, null, null);
        Dialog first = ShadowDialog.getLatestDialog();
        coin.showTaskDialog(activity, AdPlacement.MAIN, null, null);
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        coin.setCountText(7);
        assertEquals("7", ((TextView) second.findViewById(DialogViewIds.countText)).getText().toString());
        coin.destroy();
        assertFalse(second.isShowing());
    }

    @Test
    public void progressMapsDoneTasksOntoEachDialogsRange() {
        // The daily limit's key is hidden, so it reads as its default, 50; the tasks left decide the progress.
        TaskStateHolder.INSTANCE.setLeftCount(47);
        open(false);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals(92, ((ProgressBar) reward.findViewById(ViewIds.viewId33)).getProgress());
        assertEquals("92", ((TextView) reward.findViewById(ViewIds.viewId35)).getText().toString());
        reward.dismiss(); // one dialog at a time: the native ad goes with it
        open(true);
        Dialog alt = ShadowDialog.getLatestDialog();
        assertEquals(60, ((ProgressBar) alt.findViewById(ViewIds.viewId33)).getProgress());
        assertEquals("3", ((TextView) alt.findViewById(ViewIds.viewId35)).getText().toString());
        alt.dismiss();

        TaskStateHolder.INSTANCE.setLeftCount(40);
        open(false);
        assertEquals(100, ((ProgressBar) ShadowDialog.getLatestDialog().findViewById(ViewIds.viewId33)).getProgress());
        TaskStateHolder.INSTANCE.setLeftCount(50); // the count other tests start from
    }

    @Test
    public void luckyWheelShowsEightSlotsAndItsConfirmHandsBackToTheCaller() {
        int[] calls = {0};
        DialogLauncher.INSTANCE.show(activity, () -> {
            calls[0]++;
            return Unit.INSTANCE;
        });
        idle(0);
        OptionDialog wheel = (OptionDialog) ShadowDialog.getLatestDialog();
        CarouselView carousel = wheel.findViewById(ViewIds.viewId07);
        for (int i = 0; i < 8; i++) {
            assertTrue(carousel.slots[i] instanceof CarouselItemView);
        }
        // a step of the spin highlights the slot it reaches
        carousel.running = true;
        CarouselView.advance(carousel, -1);
        carousel.running = false;
        View reached = ((CarouselItemView) carousel.slots[carousel.currentIndex]).focusView;
        assertEquals(R.drawable.carousel_slot_focused, shadowOf(reached.getBackground()).getCreatedFromResId());
        wheel.findViewById(ViewIds.viewId15).performClick();
        idle(0);
        assertFalse(wheel.isShowing());
        assertEquals(1, calls[0]);
    }
}
