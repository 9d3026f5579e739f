package app.ads.reward.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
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

import app.analytics.events.CoinChannelProvider;
import app.carousel.CarouselItemView;
import app.carousel.CarouselView;
import app.coin.task.TaskStateHolder;
import app.coin.ui.SignPrefsHelper;
import app.coin.ui.ViewIds;
import app.ui.dialogs.DialogLauncher;
import app.ui.dialogs.OptionDialog;
import kotlin.Unit;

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

    private static boolean thrownBy(Throwable e, Class<?> type) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rewardedVideoReportsItsRewardToTheCaller() {
        open(false);
        RewardAdDialog dialog = (RewardAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The countdown's end asks the home channel whether an ad is ready (rewards are left today), then plays the video.
        idle(6000);
        assertTrue(results.isEmpty());
        // After the reward the launcher asks the coin channel (not built) for the next dialog.
        NullPointerException noCoin = assertThrows(NullPointerException.class, () -> idle(GMRewardAd.VIDEO_MILLIS));
        assertTrue(thrownBy(noCoin, CoinChannelProvider.class));
        assertEquals(List.of("100.0 "), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressMapsDoneTasksOntoEachDialogsRange() {
        TaskStateHolder.INSTANCE.setLeftCount(50);
        SignPrefsHelper.prefs.setDailyLimit(53);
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

        SignPrefsHelper.prefs.setDailyLimit(60);
        open(false);
        assertEquals(100, ((ProgressBar) ShadowDialog.getLatestDialog().findViewById(ViewIds.viewId33)).getProgress());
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
        wheel.findViewById(ViewIds.viewId15).performClick();
        idle(0);
        assertFalse(wheel.isShowing());
        assertEquals(1, calls[0]);
    }
}
