/*
 * Checks the router's pop-up side. The first test expects ChannelRegistry's external channel to be
 * an ExternalChannelImpl that, once ActivityRouter has loaded its activities, reports
 * TimerActivity as available and MainActivity3 as not, mirrors the router's state as its version,
 * and shows -1 after openChannel. The second test checks that TimerActivity counts down to the
 * next hour and shows the light background, and that its start button sets the state to 1 and
 * finishes the screen.
 */
package app.core.feature.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.stepandroid.gocts.R;
import com.weldeza.bridge.external.IExternalChannel;

import app.analytics.events.ChannelRegistry;
import app.carousel.MainActivity3;
import app.carousel.TimerActivity;
import cn.iwgang.countdownview.CountdownView;

/** The external channel answers for the router's pop-up activities; the timer pop-up counts to the next hour. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRouterTest {

    @Test
    public void externalChannelKnowsTheRouterActivitiesAndItsState() {
        IExternalChannel channel = ChannelRegistry.getExternalChannel();
        assertTrue(channel instanceof ExternalChannelImpl);
        // The activity list has to be loaded before isAvailable can answer for any class name.
        ActivityRouter.INSTANCE.loadActivities();
        assertTrue(channel.isAvailable(TimerActivity.class.getName()));
        assertFalse(channel.isAvailable(MainActivity3.class.getName()));
        ActivityRouter.INSTANCE.setState(1);
        // getVersion returns the state just set on ActivityRouter.
        assertEquals(1, channel.getVersion());
        channel.openChannel();
        // Opening the channel leaves the version at -1.
        assertEquals(-1, channel.getVersion());
    }

    @Test
    public void timerShowsTheTimeToTheNextHourAndStartGoesOn() {
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class).setup().get();
        CountdownView countdown = timer.findViewById(R.id.router_countdown);
        // The remainder is the time left in the current hour; for example, if the epoch millis mod
        // 3600000 is 900000 (15 minutes past), 2700000 ms remain.
        long toNextHour = 3600000L - System.currentTimeMillis() % 3600000L;
        // The 5 s tolerance covers the time between the activity starting its countdown and this
        // reading.
        assertTrue(Math.abs(countdown.getRemainTime() - toNextHour) < 5000L);
        // No hourly task is cached: the current hour is not done, the light backgrounds show.
        View root = timer.findViewById(R.id.router_root_layout);
        // The shadow drawable records which resource it was created from, which is how the light
        // background is identified.
        assertEquals(R.drawable.router_bg_dialog_light, shadowOf(root.getBackground()).getCreatedFromResId());

        timer.findViewById(R.id.router_start_button).performClick();
        // Pressing start sets the router state to 1 before the screen finishes.
        assertEquals(1, ActivityRouter.INSTANCE.getState());
        assertTrue(timer.isFinishing());
    }
}
