/*
 * Drives MainActivity2 under Robolectric and checks its TabBar: how many tab children it has,
 * their titles, and which fragment the pager adapter reports after each click. It also checks
 * which fragments are visible or hidden. One test keeps the activity's own tab provider. The other
 * clears the provider before setup, and the bar then has five tabs instead of four.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.carousel.MainActivity2;
import app.carousel.TabBar;
import app.carousel.TrendChartFragment;
import app.cynotia.CynotiaFragment;
import app.screens.MainTabFragment;
import app.steps.summary.chart.StepSummaryFragment;

import com.stepandroid.gocts.R;

/** The second tab host: its tab bar, a tab click showing that tab's fragment, its default tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabHostTest {

    /**
     * Each tab child is a ViewGroup whose second child (index 1) is its label TextView. A tab laid
     * out any other way makes these casts throw ClassCastException.
     */
    private static String title(TabBar bar, int index) {
        return ((TextView) ((ViewGroup) bar.getChildAt(index)).getChildAt(1)).getText().toString();
    }

    @Test
    public void opensWithItsFourTabsAndATabClickShowsThatTabsFragment() {
        MainActivity2 host = Robolectric.buildActivity(MainActivity2.class).setup().get();
        TabBar bar = host.findViewById(R.id.tab_host_bar);
        assertEquals(4, bar.getChildCount());
        assertEquals("Steps", title(bar, 0));
        Fragment first = host.pagerAdapter.getFragment();
        assertTrue(first instanceof StepSummaryFragment);
        assertTrue(first.isVisible());

        // Clicking child 3 selects it, so getCurrentItem becomes 3, and it swaps the shown
        // fragment. The first fragment is hidden rather than removed, so the same instance can
        // still be checked.
        bar.getChildAt(3).performClick();
        assertTrue(host.pagerAdapter.getFragment() instanceof MainTabFragment);
        assertTrue(host.pagerAdapter.getFragment().isVisible());
        assertTrue(first.isHidden());
        assertEquals(3, bar.getCurrentItem());
        // The selected tab's label takes the selected colour, compared as the resolved int from
        // getColor.
        assertEquals(host.getColor(R.color.tab_host_text_selected_2),
                ((TextView) ((ViewGroup) bar.getChildAt(3)).getChildAt(1)).getCurrentTextColor());

        bar.getChildAt(1).performClick();
        assertTrue(host.pagerAdapter.getFragment() instanceof StepSummaryFragment);
        // Tab 1 also shows a StepSummaryFragment, but assertNotSame proves it is a different
        // instance from the one tab 0 showed.
        assertNotSame(first, host.pagerAdapter.getFragment());
    }

    @Test
    public void withoutAProviderItShowsTheDefaultFiveTabs() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class);
        // The provider is cleared on the activity before setup() runs onCreate, so the bar is
        // built without it.
        controller.get().setTabProvider(null);
        MainActivity2 host = controller.setup().get();
        TabBar bar = host.findViewById(R.id.tab_host_bar);
        assertEquals(5, bar.getChildCount());
        assertEquals("Tools", title(bar, 4));

        bar.getChildAt(1).performClick();
        assertTrue(host.pagerAdapter.getFragment() instanceof TrendChartFragment);
        bar.getChildAt(2).performClick();
        assertTrue(host.pagerAdapter.getFragment() instanceof CynotiaFragment);
        assertTrue(host.pagerAdapter.getFragment().isVisible());
        // The bar's background must be a ColorDrawable; any other drawable makes this cast fail.
        assertEquals(host.getColor(R.color.tab_host_bar), ((ColorDrawable) bar.getBackground()).getColor());
    }
}
