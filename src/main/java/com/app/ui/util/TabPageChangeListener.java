package com.app.ui.util;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Checks the tab button of the page the pager shows: the group's n-th button belongs to page n.
 */
public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final RadioGroup radioGroup;

    public TabPageChangeListener(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    @Override
    public void onPageSelected(int position) {
        if (radioGroup == null || position >= radioGroup.getChildCount()) {
            return;
        }
        View child = radioGroup.getChildAt(position);
        if (child instanceof RadioButton) {
            ((RadioButton) child).setChecked(true);
        }
    }
}
