/*
 * Gives a fixed four-tab configuration. getTabs describes each tab's styles, colors and dimension.
 * getFragment creates the page fragment for a position, and selectTabAt delegates attaching to
 * TabContainerHelper.
 */
package app.carousel;

import app.screens.MainTabFragment;
import app.steps.summary.chart.StepSummaryFragment;
import app.tabs.ColorResourceIds;
import app.tabs.DimenResourceIds;
import app.tabs.StyleResourceIds;
import app.tabs.TabContainer;

import androidx.fragment.app.Fragment;

public final class TabProvider implements TabContainer {

    @Override
    public TabBar.TabItem[] getTabs() {
        // A new array is built on each call. Every item shares colorRes09 and colorRes13, while
        // its two style resources and its dimen resource differ per tab.
        return new TabBar.TabItem[]{
                new TabBar.TabItem(StyleResourceIds.styleRes01,
                        StyleResourceIds.styleRes11,
                        ColorResourceIds.colorRes09,
                        ColorResourceIds.colorRes13,
                        DimenResourceIds.dimenRes01),
                new TabBar.TabItem(StyleResourceIds.styleRes15,
                        StyleResourceIds.styleRes06,
                        ColorResourceIds.colorRes09,
                        ColorResourceIds.colorRes13,
                        DimenResourceIds.dimenRes17),
                new TabBar.TabItem(StyleResourceIds.styleRes03,
                        StyleResourceIds.styleRes17,
                        ColorResourceIds.colorRes09,
                        ColorResourceIds.colorRes13,
                        DimenResourceIds.dimenRes06),
                new TabBar.TabItem(StyleResourceIds.styleRes05,
                        StyleResourceIds.styleRes12,
                        ColorResourceIds.colorRes09,
                        ColorResourceIds.colorRes13,
                        DimenResourceIds.dimenRes16)
        };
    }

    @Override
    public int getTabCount() {
        // Matches the four entries built by getTabs and the cases 0 to 3 in getFragment.
        return 4;
    }

    @Override
    public Fragment getFragment(int position) {
        // Returns a fresh instance on every call, so no fragment state is kept here. Positions 0
        // to 2 get a StepSummaryFragment and position 3 a MainTabFragment; any other position
        // falls back to a StepSummaryFragment rather than failing.
        switch(position) {
            case 0: {
                StepSummaryFragment firstTab = new StepSummaryFragment();
                return firstTab;
            }
            case 1: {
               StepSummaryFragment secondTab = new StepSummaryFragment();
                return secondTab;
            }
            case 2: {
               StepSummaryFragment thirdTab = new StepSummaryFragment();
                return thirdTab;
            }
            case 3: {
                MainTabFragment fourthTab = new MainTabFragment();
                return fourthTab;
            }
            default: {
                return new StepSummaryFragment();
            }
        }
    }

    /**
     * Empty, so selecting via this entry point has no effect for this provider.
     */
    @Override
    public void selectTab(TabBar tabBar) {
    }

    @Override
    public void selectTabAt(TabBar tabBar,int index ){
        TabContainer.TabContainerHelper.attachTab(this, tabBar, index);
    }
}
