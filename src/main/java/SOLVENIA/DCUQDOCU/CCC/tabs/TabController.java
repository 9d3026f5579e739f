/*
 * Connects the binding's ViewPager and RadioGroup so tab buttons and pages stay in step.
 * bindAdapter sets the pager adapter, keeps every page alive offscreen, and routes checked button
 * ids through onTabChecked to page indexes 0 to 3. It then registers a TabPageChangeListener built
 * with the radio group and finally checks the binding's radioButton. Each binding view is
 * null-checked, so a missing one only skips its step.
 */
package SOLVENIA.DCUQDOCU.CCC.tabs;

import com.app.main.R;
import app.core.res.binding.AppHolder;
import com.app.ui.util.TabPageChangeListener;
import SOLVENIA.DCUQDOCU.CCC.viewholder.TabPagerAdapter;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

public final class TabController {

    public final AppHolder binding;

    public TabController(Activity host, AppHolder binding) {
        this.binding = binding;
    }

    public final void bindAdapter(TabPagerAdapter adapter) {
        ViewPager viewPager = this.binding.viewPager;
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        ViewPager viewPager2 = this.binding.viewPager;
        if (viewPager2 != null) {
            // With four pages the limit is 4, so no page's fragment is destroyed when it leaves
            // the screen.
            viewPager2.setOffscreenPageLimit(adapter.getCount());
        }
        // An id's array position is its page index, so this order must match the page order in
        // TabPagerAdapter.getItem.
        Integer[] buttonTabs = {R.id.rbFirstTab, R.id.rbSecondTab, R.id.rbThirdTab, R.id.rbFourthTab};
        RadioGroup radioGroup = this.binding.radioGroup;
        if (radioGroup != null) {
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int checkedId) {
                    TabController.onTabChecked(buttonTabs, TabController.this, group, checkedId);
                }
            });
        }
        AppHolder appHolder = this.binding;
        ViewPager viewPager3 = appHolder.viewPager;
        if (viewPager3 != null) {
            viewPager3.addOnPageChangeListener(new TabPageChangeListener(appHolder.radioGroup));
        }
        // Checked after the group listener is set, so when this changes the group's selection it
        // goes through onTabChecked and moves the pager to that button's page.
        RadioButton radioButton = this.binding.radioButton;
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    // Shows the pager page that belongs to the checked tab button
    public static final void onTabChecked(Integer[] buttonTabs, TabController controller, RadioGroup group, int index) {
        // An id missing from the array, or a null pager, leaves the current page unchanged.
        if (index == buttonTabs[0].intValue()) {
            ViewPager viewPager = controller.binding.viewPager;
            if (viewPager == null) {
                return;
            }
            viewPager.setCurrentItem(0);
        } else if (index == buttonTabs[1].intValue()) {
            ViewPager viewPager = controller.binding.viewPager;
            if (viewPager == null) {
                return;
            }
            viewPager.setCurrentItem(1);
        } else if (index == buttonTabs[2].intValue()) {
            ViewPager viewPager = controller.binding.viewPager;
            if (viewPager == null) {
                return;
            }
            viewPager.setCurrentItem(2);
        } else if (index == buttonTabs[3].intValue()) {
            ViewPager viewPager = controller.binding.viewPager;
            if (viewPager == null) {
                return;
            }
            viewPager.setCurrentItem(3);
        }
    }
}
