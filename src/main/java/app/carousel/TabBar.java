/*
 * Shows a row of tabs built from an array of TabItem descriptors; each child is an inflated view
 * whose first child is an icon and whose second is a title. setItems rebuilds the children and
 * rewires clicks. A click notifies the listener, then restyles the old tab with its unselected
 * pair and the new tab with its selected pair. updateSelection reads currentItem as the previously
 * selected tab, so setCurrentItem updates it only after restyling.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

public final class TabBar extends LinearLayout {

    /**
     * Null until setItems runs; while it is null or there are no children, updateSelection does
     * nothing, which covers the call from onFinishInflate.
     */
    public TabItem[] items;
    /**
     * Index of the tab styled as selected, 0 by default; it is never range-checked, so it must
     * stay below the item count.
     */
    public int currentItem;
    public OnTabSelectedListener selectedTabListener;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final OnTabSelectedListener getSelectedTabListener() {
        return selectedTabListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML also get click handlers, indexed by their position.
        bindClickListeners();
    }

    public final void bindClickListeners() {
        Iterator<View> iterator = ViewGroupKt.getChildren(this).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            // capture tabIndex
            int tabIndex = index;
            iterator.next().setOnClickListener(v -> handleTabClick(this, tabIndex, v));
            index++;
        }
        // Called with currentItem itself, so only the selected styling is applied and no tab is
        // reset.
        updateSelection(currentItem);
    }

    public static final void handleTabClick(TabBar self, int tabIndex, View v) {
        self.selectTab(tabIndex);
    }

    public final void updateSelection(int index) {
        if (items == null || getChildCount() == 0) return;
        TabItem[] it = items;
        // Both children are looked up by position and cast, so each tab view must be a ViewGroup
        // holding an ImageView first and a TextView second.
        ViewGroup current = (ViewGroup) getChildAt(currentItem);
        ImageView ivC = (ImageView) current.getChildAt(0);
        TextView tvC = (TextView) current.getChildAt(1);
        ViewGroup v = (ViewGroup) getChildAt(index);
        ImageView ivS = (ImageView) v.getChildAt(0);
        TextView tvS = (TextView) v.getChildAt(1);
        // Example: moving from tab 0 to tab 2 resets tab 0 to its unselected icon and color, then
        // styles tab 2 as selected; when index equals currentItem, only the second step runs.
        if (index != currentItem) {
            TabItem curItem = it[currentItem];
            ivC.setImageResource(curItem.getUnselectedIcon());
            tvC.setTextColor(ContextCompat.getColor(getContext(), curItem.getUnselectedColor()));
        }
        TabItem item = it[index];
        ivS.setImageResource(item.getSelectedIcon());
        tvS.setTextColor(ContextCompat.getColor(getContext(), item.getSelectedColor()));
    }

    public final void setItems(TabItem[] tabs) {
        items = tabs;
        removeAllViews();
        for (TabItem tab : tabs) {
            // Inflated with attachToRoot false, so the view is returned for binding before addView
            // attaches it.
            View view = LayoutInflater.from(getContext()).inflate(LayoutIds.toast_layout, this, false);
            ImageView icon = (ImageView) view.findViewById(ResourceIds.tab_icon);
            TextView title = (TextView) view.findViewById(ResourceIds.tab_title);
            icon.setImageResource(tab.getUnselectedIcon());
            title.setText(tab.getTitle());
            title.setTextColor(ContextCompat.getColor(getContext(), tab.getUnselectedColor()));
            addView(view);
        }
        // Rebinds clicks for the new children and applies the selected style to the tab at
        // currentItem.
        bindClickListeners();
    }

    public final void setCurrentItem(int index) {
        // Order matters: updateSelection uses the old currentItem to know which tab to unstyle.
        updateSelection(index);
        currentItem = index;
    }

    public final void setSelectedTabListener(OnTabSelectedListener listener) {
        selectedTabListener = listener;
    }

    public final void selectTab(int index) {
        // The listener hears the new index before the tabs are restyled and before currentItem
        // changes.
        OnTabSelectedListener listener = selectedTabListener;
        if (listener != null) {
            listener.onTabSelected(index);
        }
        setCurrentItem(index);
    }

    public static final class TabItem {

        public final int unselectedIcon;
        public final int selectedIcon;
        public final int unselectedColor;
        public final int selectedColor;
        public final int title;

        public TabItem(int unselectedIcon, int selectedIcon, int unselectedColor, int selectedColor, int title) {
            this.unselectedIcon = unselectedIcon;
            this.selectedIcon = selectedIcon;
            this.unselectedColor = unselectedColor;
            this.selectedColor = selectedColor;
            this.title = title;
        }

        public final int getUnselectedColor() {
            return unselectedColor;
        }

        public final int getTitle() {
            return title;
        }

        public final int getSelectedColor() {
            return selectedColor;
        }

        public final int getUnselectedIcon() {
            return unselectedIcon;
        }

        public final int getSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TabItem)) return false;
            TabItem data = (TabItem) other;
            if (unselectedIcon != data.unselectedIcon) return false;
            if (selectedIcon != data.selectedIcon) return false;
            if (unselectedColor != data.unselectedColor) return false;
            if (selectedColor != data.selectedColor) return false;
            return title == data.title;
        }

        @Override
        public int hashCode() {
            // Combines all five fields with the usual multiplier of 31, matching the fields that
            // equals compares.
            int hash = unselectedIcon;
            hash = hash * 31 + selectedIcon;
            hash = hash * 31 + unselectedColor;
            hash = hash * 31 + selectedColor;
            hash = hash * 31 + title;
            return hash;
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("")
                    + unselectedIcon
                    + StringDecryptor.decrypt("")
                    + selectedIcon
                    + StringDecryptor.decrypt("")
                    + unselectedColor
                    + StringDecryptor.decrypt("")
                    + selectedColor
                    + StringDecryptor.decrypt("")
                    + title
                    + ")";
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
