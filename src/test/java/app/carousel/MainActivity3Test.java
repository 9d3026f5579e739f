/*
 * Tests the home screen's tab bar and how it switches fragments. The tests compare tabAdapter's
 * current fragment with the tab bar's selected index and with the fragment manager's visible
 * fragments. A pending tab set on the registry's channel before creation is taken at start and
 * then reset to -1. Back must be pressed twice: the first press shows a toast, the second finishes
 * the screen.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.analytics.events.ChannelRegistry;
import app.coin.ui.CoinTaskFragment;

import com.stepandroid.gocts.R;

/** The home screen: its four tabs, switching them through the tab bar, and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {

    @Test
    public void showsItsTabBarWithTheCoinTabFirstAndAClickShowsThatTab() {
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        TabBar bar = home.findViewById(R.id.tab_bar);
        // There are four tabs; the second child of tab 1 is its label, "Earn".
        assertEquals(4, bar.getChildCount());
        assertEquals("Earn", ((TextView) ((ViewGroup) bar.getChildAt(1)).getChildAt(1)).getText().toString());
        Fragment first = home.tabAdapter.getFragment();
        assertTrue(first instanceof CoinTaskFragment);
        assertTrue(first.isVisible());

        // Clicking tab 1 shows the CoinTaskFragment from app.coin.task.ui, a different class from
        // the app.coin.ui one shown first. The first fragment is hidden, not removed.
        bar.getChildAt(1).performClick();
        assertTrue(home.tabAdapter.getFragment() instanceof app.coin.task.ui.CoinTaskFragment);
        assertTrue(home.tabAdapter.getFragment().isVisible());
        assertTrue(first.isHidden());
        assertEquals(1, bar.getCurrentItem());
        assertEquals(home.getColor(R.color.tab_text_selected),
                ((TextView) ((ViewGroup) bar.getChildAt(1)).getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void aPendingTabIsShownAndMarkedInTheTabBar() {
        // Set before the activity is built so that startup reads it; -1 afterwards shows the
        // pending tab was taken.
        ChannelRegistry.getPendingTabChannel().pendingTab = 1;
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        assertTrue(home.tabAdapter.getFragment() instanceof app.coin.task.ui.CoinTaskFragment);
        assertEquals(1, ((TabBar) home.findViewById(R.id.tab_bar)).getCurrentItem());
        assertEquals(-1, ChannelRegistry.getPendingTabChannel().getPendingTab());
    }

    @Test
    public void aRecreatedHomeScreenShowsItsRestoredTabOnce() {
        ActivityController<MainActivity3> controller = Robolectric.buildActivity(MainActivity3.class).setup();
        // Recreating the activity restores fragments from saved state. Exactly one visible
        // fragment means the restored tab is not shown a second time next to a new one.
        controller.recreate();
        MainActivity3 home = controller.get();
        List<Fragment> shown = home.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertEquals(home.tabAdapter.getFragment(), shown.get(0));
    }

    @Test
    public void backOnceWarnsAndBackTwiceLeaves() {
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
