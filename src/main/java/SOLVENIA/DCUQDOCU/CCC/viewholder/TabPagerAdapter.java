/*
 * Supplies the four main pages to a ViewPager, creating a new fragment for a position on request
 * and mapping existing fragments back to their fixed positions. The order 0 to 3 is shared by
 * getItem and getItemPosition, and by the tab button order in TabController.
 */
package SOLVENIA.DCUQDOCU.CCC.viewholder;

import app.home.ui.ExpandableTextFragment;
import app.home.ui.HomeFragment;
import app.home.ui.OftenGoFragment;
import app.screens.MainTabFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getItemPosition(Object any) {
        if (any instanceof HomeFragment) {
            return 0;
        }
        if (any instanceof OftenGoFragment) {
            return 1;
        }
        if (any instanceof ExpandableTextFragment) {
            return 2;
        }
        if (any instanceof MainTabFragment) {
            return 3;
        }
        // Other objects get the base result, POSITION_UNCHANGED.
        return super.getItemPosition(any);
    }

    public TabPagerAdapter(FragmentManager fm) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the shown page is resumed.
        super(fm, 1);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeFragment.Companion.newInstance();
            case 1:
                return OftenGoFragment.Companion.newInstance();
            case 2:
                return ExpandableTextFragment.FACTORY.newInstance();
            case 3:
                return new MainTabFragment();
            default:
                // Positions below 0 or above 3 throw.
                throw new IllegalArgumentException("无效参数 " + position);
        }
    }
}
