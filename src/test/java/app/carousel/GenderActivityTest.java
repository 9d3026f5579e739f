/*
 * Walks the onboarding screen from the route lookup, through the gender pick and the value
 * sliders, to the next activity. A second test checks that going back and picking the other gender
 * changes the mode icon. Each tab click is expected to throw, so the tests assert the exception
 * and then carry on with the choice already made. Each step that posts work is followed by
 * idleMainLooper, so fragment changes take effect before the next view lookup.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.stepandroid.gocts.R;

/**
 * Onboarding: pick a gender, set height and weight, go on. The gender labels' colours are hidden strings, so
 * the pick fails at Color.parseColor once the choice is made; the values go under hidden keys, which keep
 * nothing; going on opens the activity the WP channel names, the second tab host.
 */
@RunWith(RobolectricTestRunner.class)
public class GenderActivityTest {

    @Test
    public void pickSetValuesAndGoOnThroughTheChannel() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter has to be initialised with the application before build and navigation can
        // resolve a route. The intent the route starts is taken from the started activities and
        // used to build the screen.
        ARouter.init(app);
        ARouter.getInstance().build("/OQOUQDDwg/GenderActivity").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        GenderActivity screen = Robolectric.buildActivity(GenderActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        ImageView second = screen.findViewById(R.id.gender_second_tab_icon);

        assertThrows(RuntimeException.class, second::performClick);
        // The click on the second tab recorded index 1 in the first fragment before it threw.
        assertEquals(1, screen.firstFragment.selectedTab);
        screen.findViewById(R.id.gender_tabs_confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gender_back).getVisibility());
        assertEquals(R.drawable.gender_second_tab_unselected,
                shadowOf(((ImageView) screen.findViewById(R.id.gender_mode_icon)).getDrawable()).getCreatedFromResId());

        ((SeekBar) screen.findViewById(R.id.gender_first_value_slider)).setProgress(172);
        ((SeekBar) screen.findViewById(R.id.gender_second_value_slider)).setProgress(64);
        screen.findViewById(R.id.gender_value_confirm_button).performClick();
        assertEquals(MainActivity2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndAnotherPickShowsTheValuesOfThatPick() {
        // Built without the routed intent, so the screen starts with no extras.
        GenderActivity screen = Robolectric.buildActivity(GenderActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertThrows(RuntimeException.class, screen.findViewById(R.id.gender_second_tab_icon)::performClick);
        screen.findViewById(R.id.gender_tabs_confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        // Back returns to the pick step, where the first tab is chosen next.
        screen.findViewById(R.id.gender_back).performClick();
        ShadowLooper.idleMainLooper();

        assertThrows(RuntimeException.class, screen.findViewById(R.id.gender_first_tab_icon)::performClick);
        screen.findViewById(R.id.gender_tabs_confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        // With the first tab picked, the mode icon shows the first tab's unselected drawable, the
        // counterpart of the second-tab case in the other test.
        assertEquals(R.drawable.gender_first_tab_unselected,
                shadowOf(((ImageView) screen.findViewById(R.id.gender_mode_icon)).getDrawable()).getCreatedFromResId());
    }
}
