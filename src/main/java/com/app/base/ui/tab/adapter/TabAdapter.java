/*
 * Switches the tabs' fragments inside one container and keeps each fragment once it is made.
 * setCurrentTab hides the shown one and fills empty slots with fragments the FragmentManager still
 * holds under the tags "0", "1", and so on. It then shows the chosen tab's fragment, or adds a new
 * one from the factory with its index as tag. All of this goes in one transaction committed at
 * once.
 */
package com.app.base.ui.tab.adapter;

import kotlin.jvm.functions.Function1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Keeps one fragment per tab in a container of the activity: a tab's fragment is made by the factory the first
 * time the tab is chosen, then shown and hidden as the tabs change.
 * (app.tabs.BaseTabActivity names the same adapter com.app.main.base.widget.pager.FragmentTabAdapter.)
 */
public final class TabAdapter {
    public final FragmentActivity activity;
    public final int containerId;
    public final Fragment[] fragments;
    public Function1<? super Integer, ? extends Fragment> factory;
    /**
     * -1 means no tab has been chosen yet, so getFragment returns null.
     */
    public int currentTab = -1;

    public TabAdapter(FragmentActivity activity, int containerId, int count) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragments = new Fragment[count];
    }

    public final void setFactory(Function1<? super Integer, ? extends Fragment> factory) {
        this.factory = factory;
    }

    // app.tabs.BaseTabActivity's names for setFactory and setCurrentTab
    public final void setFragmentFactory(Function1<? super Integer, ? extends Fragment> factory) {
        setFactory(factory);
    }

    public final void selectPage(int tab) {
        setCurrentTab(tab);
    }

    public final Fragment getFragment() {
        return currentTab < 0 ? null : fragments[currentTab];
    }

    public final void setCurrentTab(int tab) {
        // Choosing the tab already shown, or an index outside 0 to count-1, changes nothing.
        if (tab == currentTab || tab < 0 || tab >= fragments.length) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = getFragment();
        if (current != null) {
            transaction.hide(current);
            current.setUserVisibleHint(false);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // Restored fragments are found by their tag; any that is not the tab being chosen
                // is hidden, so only one stays visible.
                fragments[i] = manager.findFragmentByTag(String.valueOf(i));
                if (fragments[i] != null && i != tab) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        Fragment next = fragments[tab];
        if (next == null) {
            // The factory must be set before a tab without a fragment is chosen; with 3 tabs and
            // none made, setCurrentTab(1) calls it with 1 and adds the result under tag "1".
            next = factory.invoke(tab);
            fragments[tab] = next;
            transaction.add(containerId, next, String.valueOf(tab));
        } else {
            transaction.show(next);
            next.setUserVisibleHint(true);
        }
        currentTab = tab;
        transaction.commitNowAllowingStateLoss();
    }
}
