package app.ui.fragments;

import com.google.android.material.tabs.TabLayout;

public final class EmptyTabListener implements TabLayout.DCUQDOCU_2 {
    @Override
    public void OQOUQDD(TabLayout.Tab tab) {

    }

    @Override
    public void CCC(TabLayout.Tab tab) {

    }

    @Override
    public void OQCOQ(TabLayout.Tab tab) {

    }
}
