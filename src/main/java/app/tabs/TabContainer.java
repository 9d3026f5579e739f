/*
 * Declares what a tab host supplies: TabBar.TabItem entries and their count, a Fragment per index,
 * and tab selection on a given TabBar, with or without an index.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.carousel.TabBar;

public interface TabContainer {
    TabBar.TabItem[] getTabs();

    int getTabCount();

    Fragment getFragment(int index);

    void selectTab(TabBar tabBarView);

    void selectTabAt(TabBar tabBarView, int index);

    final class TabContainerHelper {
        public static void attachTab(TabContainer container, TabBar tabBar, int position) {
        }
    }
}
