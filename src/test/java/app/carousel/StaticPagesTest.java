/*
 * Opens screens and checks that each one inflates its layout. The first test sends three route
 * paths through ARouter, checks that each started intent names the expected activity, builds that
 * activity from the intent, and counts one child under android.R.id.content. It also checks that
 * HealthActivity's close icon finishes it and that SimpleActivity shows its layout. The second
 * test loads Screen1Activity to Screen25Activity by name and checks each one the same way.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.stepandroid.gocts.R;

/** The static pages open from their routes and show their layouts; the 25 blank screens open at theirs. */
@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {

    @Test
    public void routedPagesOpenAndHealthGoesBack() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter has to be initialised with the application before getInstance().build can
        // resolve any of the paths below.
        ARouter.init(app);
        // paths and pages are parallel arrays: entry i of one must match entry i of the other, so
        // adding a route means adding to both.
        String[] paths = {"/OQOUQDDwh/HealthActivity", "/OQOUQDDwc/CalendarActivity", "/OQOUQDDwc/SportsActivity"};
        Class<?>[] pages = {HealthActivity.class, CalendarActivity.class, SportsActivity.class};
        for (int i = 0; i < paths.length; i++) {
            ARouter.getInstance().build(paths[i]).navigation(app);
            // Navigating with the application as context records the start on the application's
            // shadow, which is why the intent is read there.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            // Building from the routed intent hands the page whatever extras the route put in it.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), started).setup().get();
            // Exactly one child under the content frame shows that setContentView added the page's
            // layout.
            assertEquals(1, ((ViewGroup) page.findViewById(android.R.id.content)).getChildCount());
        }
        HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
        health.findViewById(R.id.close_icon).performClick();
        assertTrue(health.isFinishing());
        SimpleActivity simple = Robolectric.buildActivity(SimpleActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) simple.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void blankScreensOpenAtTheirLayouts() throws Exception {
        // The bounds 1 and 25 are inclusive, so the loop checks all 25 screens.
        for (int i = 1; i <= 25; i++) {
            // Class.forName throws if a numbered screen is missing, and asSubclass throws if it is
            // not an Activity, so either problem fails the test.
            Class<? extends Activity> screen = Class.forName("cc4d.zhegpp15.Screen" + i + "Activity").asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        }
    }
}
