/*
 * Implements the tab-selection listener with empty handlers, so registering it on a TabLayout
 * leaves every tab event without effect.
 */
package app.ui.fragments;

import com.google.android.material.tabs.TabLayout;

public final class EmptyTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
