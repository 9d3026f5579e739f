/*
 * Shows RewardAdDialog over a plain activity for the PRIMARY placement, with a callback that
 * records each reward as "amount unitId". Pressing retry starts the placement's video, and
 * advancing the looper's clock past GMRewardAd.VIDEO_MILLIS lets the video end, after which the
 * reward reaches the callback and the dialog closes.
 */
package app.coin.module.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.coin.task.TaskStateHolder;
import app.coin.task.ad.AdPlacement;
import app.coin.ui.ViewIds;
import kotlin.Unit;

/** The coin-module reward dialog (nothing in the tree opens it), shown from an activity as its constructor asks. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdDialogTest {

    @Test
    public void retryPlaysThePlacementsVideoAndHandsItsRewardToTheCaller() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The left count must be set before the retry click, because the video plays only while
        // rewards are left.
        TaskStateHolder.INSTANCE.setLeftCount(1); // the home channel lets an ad play while rewards are left today
        List<String> rewards = new ArrayList<>();
        // The lambda is a Kotlin function type, so it has to return Unit.INSTANCE.
        RewardAdDialog dialog = new RewardAdDialog(controller.get(), AdPlacement.PRIMARY, null, (amount, unitId) -> {
            rewards.add(amount + " " + unitId);
            return Unit.INSTANCE;
        }, false);
        dialog.show();

        dialog.findViewById(ViewIds.retryButton).performClick();
        // This moves the fake clock 100 ms past the video length, so the video's end timer fires
        // during the idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GMRewardAd.VIDEO_MILLIS + 100));
        // The single entry is the float amount 100.0, a space and an empty unit id.
        assertEquals(List.of("100.0 "), rewards);
        assertFalse(dialog.isShowing());
        controller.pause().stop().destroy();
    }
}
