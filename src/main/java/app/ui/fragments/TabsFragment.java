/*
 * Presents a two-option chooser in which tapping either icon marks that option as chosen and
 * restyles both icons and labels, and the confirm button saves and reports the choice. selectedTab
 * starts at -1 and is shared by the two select methods and onClick, and confirming while it is
 * still -1 only shows a toast. When the view is created, setupTabs adds two tabs to the TabLayout
 * and then bindClickListeners wires the icons and the confirm button. Every view is fetched
 * through findCachedViewById, which fills viewCache lazily, and onDestroyView empties that cache.
 * On confirm the index is written to MmkvStore before the callback receives it.
 */
package app.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import app.ui.lazy.LazyFragment;
import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;
import app.toast.ToastUtil;
import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.tabs.StyleResourceIds;

import app.sdk.util.AppInfo;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TabsFragment extends LazyFragment implements View.OnClickListener {

    public TabsFragment() {
        super();
    }

    /**
     * Index of the chosen option, which is -1 until an icon is tapped and then 0 or 1; the confirm
     * button will not save or report anything while it is -1.
     */
    public int selectedTab = -1;
    /**
     * Receives the confirmed index; it may stay null, in which case confirming only saves the
     * index.
     */
    public Function1<? super Integer, Unit> Callback;
    /**
     * Maps view ids to views already found in the current hierarchy; it is cleared when the view
     * is destroyed so views from an old hierarchy are not handed out again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * 设置 Tab 选择结果回调函数，接受选中的 Tab 索引
     */
    public final void setCallback(Function1<? super Integer, Unit> callback) {
        this.Callback = callback;
    }

    /**
     * 返回布局ID
     */
    @Override
    public int getLayoutId() {
        return StringResourceIds.fragment_tabs;
    }

    /**
     * 设置点击事件监听器，绑定三个控件与当前Fragment
     */
    public final void bindClickListeners() {
        // A lookup returns null when the id is not in the layout or there is no view, so each
        // listener is set only on a view that was actually found.
        ImageView imageView = (ImageView) findCachedViewById(IdResourceIds.first_tab_icon);
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        ImageView imageView2 = (ImageView) findCachedViewById(IdResourceIds.second_tab_icon);
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
        TextView textView = (TextView) findCachedViewById(IdResourceIds.tabs_confirm_button);
        if (textView != null) {
            textView.setOnClickListener(this);
        }
    }

    /**
     * 生命周期回调，绑定点击事件并设置TabLayout的Tab选择行为
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws the Kotlin null-parameter error at once if a null view is passed; the message
        // text comes from StringDecryptor.decrypt.
        Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt(""));

        super.onViewCreated(view, savedInstanceState);
        // Tabs are added before the click listeners are bound; both rely on getView() already
        // returning the created view, which is the case during onViewCreated.
        setupTabs();
        bindClickListeners();
    }

    /**
     * 销毁视图时清空视图缓存
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views after the hierarchy is destroyed means a recreated view is
        // searched afresh instead of being served views from the old one.
        clearViewCache();
    }

    /**
     * 清空视图缓存
     */
    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * 根据ID从缓存中获取视图，若缓存未命中则通过findViewById查找并放入缓存
     */
    public View findCachedViewById(int id) {
        // A cache hit returns at once; on a miss the fragment's root view is searched and only a
        // non-null result is stored, so a missing id or a null root returns null and is searched
        // again next time. Example: setupTabs looks up tab_layout twice, and the first call
        // searches the hierarchy while the second reads the map.
        Map<Integer, View> views = viewCache;
        View view = views.get(id);
        if (view == null) {
            View v = getView();
            if (v != null) {
                view = v.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                    return view;
                }
            }
        }
        return view;
    }

    /**
     * 初始化界面控件（此方法为空实现）
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    /**
     * 向TabLayout添加两个Tab并注册选择监听
     */
    public final void setupTabs() {
        // Positions 0 and 1 are the indices that selectFirstTab and selectSecondTab later look up
        // with getTabAt.
        TabLayout tabLayout = (TabLayout) findCachedViewById(IdResourceIds.tab_layout);
        if (tabLayout != null) {
            tabLayout.addTab(tabLayout.newTab(), 0);
            tabLayout.addTab(tabLayout.newTab(), 1);
        }
        TabLayout tabLayout2 = (TabLayout) findCachedViewById(IdResourceIds.tab_layout);
        if (tabLayout2 != null) {
            // The listener ignores every event, so selecting a tab in the TabLayout itself changes
            // neither selectedTab nor the icons; only the icon clicks do.
            tabLayout2.addOnTabSelectedListener(new EmptyTabListener());
        }
    }

    /**
     * 设置第二个Tab的样式（选中状态）
     */
    public final void selectSecondTab() {
        // The index is recorded before restyling, so a later confirm stores 1 even if some of the
        // views below are missing.
        selectedTab = 1;
        TabLayout tabLayout = (TabLayout) findCachedViewById(IdResourceIds.tab_layout);
        if (tabLayout != null) {
            // getTabAt returns null when there is no tab at position 1; in that case only the
            // icons and labels are restyled.
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }
        ImageView imageView = (ImageView) findCachedViewById(IdResourceIds.first_tab_icon);
        if (imageView != null) {
            // The attached activity is the Context used to load the drawables; the first icon gets
            // its unselected image and the second icon its selected one.
            imageView.setImageDrawable(ContextCompat.getDrawable(getAttachedActivity(), StyleResourceIds.ic_first_tab_unselected));
        }
        ImageView imageView2 = (ImageView) findCachedViewById(IdResourceIds.second_tab_icon);
        if (imageView2 != null) {

            imageView2.setImageDrawable(ContextCompat.getDrawable(getAttachedActivity(), StyleResourceIds.ic_second_tab_selected));
        }
        TextView textView = (TextView) findCachedViewById(IdResourceIds.first_tab_label);
        if (textView != null) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so sizes are in dp: the unchosen first label
            // becomes 14 and the chosen second label 24.
            textView.setTextSize(1, 14.0f);
        }
        TextView textView1 = (TextView) findCachedViewById(IdResourceIds.first_tab_label);
        if (textView1 != null) {
            // Color.parseColor throws IllegalArgumentException if the decrypted text is not a
            // colour string it accepts.
            textView1.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
        }

        TextView textView2 = (TextView) findCachedViewById(IdResourceIds.second_tab_label);
        if (textView2 != null) {
            textView2.setTextSize(1, 24.0f);
        }
        TextView textView3 = (TextView) findCachedViewById(IdResourceIds.second_tab_label);
        if (textView3 != null) {
            textView3.setTextColor(Color.parseColor(
                    StringDecryptor.decrypt("")));
        }
    }

    /**
     * 设置第一个Tab的样式（选中状态）
     */
    public final void selectFirstTab() {
        // Mirror of selectSecondTab: it records index 0, selects tab 0, enlarges the first icon
        // and label to 24 and shrinks the second label to 14.
        selectedTab = 0;
        TabLayout tabLayout = (TabLayout) findCachedViewById(IdResourceIds.tab_layout);
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
        ImageView imageView = (ImageView) findCachedViewById(IdResourceIds.first_tab_icon);
        if (imageView != null) {

            imageView.setImageDrawable(ContextCompat.getDrawable(getAttachedActivity(), StyleResourceIds.ic_first_tab_selected));
        }
        ImageView imageView2 = (ImageView) findCachedViewById(IdResourceIds.second_tab_icon);
        if (imageView2 != null) {

            imageView2.setImageDrawable(ContextCompat.getDrawable(getAttachedActivity(), StyleResourceIds.ic_second_tab_unselected));
        }
        TextView textView = (TextView) findCachedViewById(IdResourceIds.first_tab_label);
        if (textView != null) {
            textView.setTextSize(1, 24.0f);
        }
        TextView textView1 = (TextView) findCachedViewById(IdResourceIds.first_tab_label);
        if (textView1 != null) {
            textView1.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
        }
        TextView textView2 = (TextView) findCachedViewById(IdResourceIds.second_tab_label);
        if (textView2 != null) {
            textView2.setTextSize(1, 14.0f);
        }
        TextView textView3 = (TextView) findCachedViewById(IdResourceIds.second_tab_label);
        if (textView3 != null) {
            textView3.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
        }
    }

    /**
     * 点击事件监听方法，根据点击的ID执行相应的逻辑
     */
    @Override
    public void onClick(View v) {
        // numb stays null for a null view, so every id check below fails and the click is ignored.
        Integer numb = null;
        if (v != null) {
            numb = v.getId();
        }
        // Icon clicks only change the selection; nothing is saved until the confirm button is
        // pressed.
        if (numb != null && numb == IdResourceIds.first_tab_icon) {
            selectFirstTab();
            return;
        }
        int n = IdResourceIds.second_tab_icon;
        if (numb != null && numb == n) {
            selectSecondTab();
            return;
        }
        int i = IdResourceIds.tabs_confirm_button;
        if (numb != null && numb == i) {
            // No option chosen yet: a toast is shown, and neither storage nor the callback is
            // touched.
            if (selectedTab == -1) {
                Context context = AppInfo.getContext();
                // Throws if AppInfo.getContext returns null. In the Kotlin default-argument call
                // below, mask 4 selects the default for the third parameter, so the 0 passed there
                // is ignored.
                Intrinsics.checkNotNullExpressionValue(context, StringDecryptor.decrypt(""));
                ToastUtil.show$default(context, StringDecryptor.decrypt(""), 0, 4, null);
                return;
            }
            // The index is stored under a decrypted key before the callback runs, so a callback
            // that reads MmkvStore sees the new value.
            MmkvStore.INSTANCE.put(StringDecryptor.decrypt(""), selectedTab);
            Function1<? super Integer, Unit> Callback1 = Callback;
            // The callback is optional; when none is set, confirming only stores the index.
            if (Callback1 != null) {
                Callback1.invoke(selectedTab);
            }
        }
    }


}
