/*
 * Starts MainActivity with an AppServer on the app.base.url port and moves the pager to index 3.
 * It then finds the MainTabFragment among the attached fragments and clicks its entries to check
 * which page each one selects.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pribetix.garlafen.ui.MainActivity;
import com.stepandroid.gocts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;

import app.server.AppServer;

/** The charging screen's fourth page is the mine/settings page; its entries switch the pager. */
@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(URI.create(System.getProperty("app.base.url")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theFourthPageShowsTheSettingsAndItsEntriesOpenTheOtherPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.getBinding().viewPager;
        pager.setCurrentItem(3);
        // Idling lets the page change and the fragment's creation run before getFragments() is
        // searched.
        ShadowLooper.idleMainLooper();
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainTabFragment).findFirst().get().getView();
        assertTrue(page.findViewById(R.id.settings_version) != null);

        page.findViewById(R.id.settings_more).performClick();
        // settings_more selects index 2, and settings_steps then selects index 0, the first page.
        assertEquals(2, pager.getCurrentItem());
        page.findViewById(R.id.settings_steps).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
