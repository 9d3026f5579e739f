/*
 * The default TabContainer for BaseTabActivity: five tab items, a fragment for each position, and
 * bar recolouring on selection. Positions 0 to 3 create a new fragment on each call, position 4
 * takes ToolsBoxManage's default fragment, and any other position falls back to a step summary.
 * selectTab sets the initial bar colour, and selectTabAt recolours the bar by index after the tab
 * changes.
 */
package app.tabs;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.carousel.TabBar;

import app.carousel.TrendChartFragment;
import app.cynotia.CynotiaFragment;
import app.steps.summary.chart.StepSummaryFragment;
import app.webview.WebFragment;

import org.brilaria.template.tools.ToolsBoxManage;

public final class TabPagerAdapter implements TabContainer {
    @Override
    public TabBar.TabItem[] getTabs() {
        // Items are in position order, matching the getFragment cases. All items share the same
        // two colour resources and differ only in their style and dimen resources.
        TabBar.TabItem[] tabs = new TabBar.TabItem[]{new TabBar.TabItem(StyleResourceIds.styleRes01, StyleResourceIds.styleRes11, ColorResourceIds.colorRes02, ColorResourceIds.colorRes05, DimenResourceIds.dimenRes01), new TabBar.TabItem(StyleResourceIds.styleRes15, StyleResourceIds.styleRes06, ColorResourceIds.colorRes02, ColorResourceIds.colorRes05, DimenResourceIds.dimenRes17), new TabBar.TabItem(StyleResourceIds.styleRes13, StyleResourceIds.styleRes02, ColorResourceIds.colorRes02, ColorResourceIds.colorRes05, DimenResourceIds.dimenRes16), new TabBar.TabItem(StyleResourceIds.styleRes05, StyleResourceIds.styleRes12, ColorResourceIds.colorRes02, ColorResourceIds.colorRes05, DimenResourceIds.dimenRes08), new TabBar.TabItem(StyleResourceIds.styleRes04, StyleResourceIds.styleRes20, ColorResourceIds.colorRes02, ColorResourceIds.colorRes05, DimenResourceIds.dimenRes02)};
        return tabs;
    }

    @Override
    public int getTabCount() {
        // Sizes the pager in BaseTabActivity; it must match the five items above and the cases 0
        // to 4 below.
        return 5;
    }

    @Override
    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0: {
                fragment = new StepSummaryFragment();
                break;
            }
            case 1: {
                fragment = (Fragment) new TrendChartFragment();
                break;
            }
            case 2: {
                fragment = (Fragment) new CynotiaFragment();
                break;
            }
            case 3: {
                fragment = (Fragment) new WebFragment();
                break;
            }
            case 4: {
                fragment = ToolsBoxManage.INSTANCE.getDefaultFragment();
                break;
            }
            // For example, position 7 or -1 yields a StepSummaryFragment, the same as position 0.
            default: {
                fragment = (Fragment) new StepSummaryFragment();
                break;
            }
        }
        return fragment;
    }

    @Override
    public void selectTab(TabBar tab) {
        // BaseTabActivity passes null when its layout has no bar, so a null tab is ignored.
        if (tab == null) {
            return;
        }
        tab.setBackgroundColor(ContextCompat.getColor(tab.getContext(), ColorResourceIds.colorRes11));
    }

    @Override
    public void selectTabAt(TabBar tab, int index) {
        // The helper is called before the null check, so it also receives a null tab.
        TabContainer.TabContainerHelper.attachTab(this, tab, index);
        if (tab == null) {
            return;
        }
        // Tab 0 uses the same colour that selectTab applies at start-up; any other index, for
        // example 2, uses colorRes12.
        int backgroundRes = index == 0 ? ColorResourceIds.colorRes11 : ColorResourceIds.colorRes12;
        tab.setBackgroundColor(ContextCompat.getColor(tab.getContext(), backgroundRes));
    }
}
