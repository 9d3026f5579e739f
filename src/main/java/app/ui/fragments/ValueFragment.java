/*
 * Collects two float values from sliders and, on confirm, saves them and notifies a listener. The
 * slider listeners copy each value into firstValue or secondValue as it changes. The confirm
 * button then saves both through saveValues and invokes onSelected with 1. mode is set from
 * outside and only chooses which icon onResume shows. Views come from findCachedViewById, whose
 * cache is emptied in onDestroyView.
 */
package app.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import app.ui.lazy.LazyFragment;
import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;
import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.tabs.StyleResourceIds;

import carousel.ValueSlider;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueFragment extends LazyFragment {

    public ValueFragment() {
        super();
    }

    /**
     * Both values stay 0f until their slider reports a change, so confirming without moving a
     * slider saves 0 for it.
     */
    public float secondValue;
    public float firstValue;
    /**
     * 0 picks the first icon in onResume and any other value picks the second; it must be set
     * before the fragment resumes to be shown.
     */
    public int mode = 0;
    public Function1<? super Integer, Unit> onSelected;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * 设置当前模式
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置点击确认后的回调
     */
    public final void setOnSelected(Function1<? super Integer, Unit> onSelected) {
        this.onSelected = onSelected;
    }

    /**
     * 保存当前的两个数值到持久化存储
     */
    public final void saveValues() {
        // The two values are written as two separate puts under two decrypted keys, first value
        // then second.
        MmkvStore.INSTANCE.put(StringDecryptor.decrypt(""), firstValue);

        MmkvStore.INSTANCE.put(StringDecryptor.decrypt(""), secondValue);
    }

    /**
     * 返回布局ID
     */
    @Override
    public int getLayoutId() {
        return StringResourceIds.fragment_value;
    }

    /**
     * 初始化界面监听器，包括两个滑动条与按钮点击
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt(""));
        super.onViewCreated(view, savedInstanceState);
        ValueSlider secondValueSlider = (ValueSlider) findCachedViewById(IdResourceIds.second_value_slider);
        if (secondValueSlider != null) {
            // The slider listeners only update the fields; nothing is saved until the confirm
            // button is clicked.
            secondValueSlider.setOnValueChangeListener((n) -> {

                secondValue = n;
            });
        }
        ValueSlider firstValueSlider = (ValueSlider) findCachedViewById(IdResourceIds.first_value_slider);
        if (firstValueSlider != null)
            firstValueSlider.setOnValueChangeListener((n) -> {

                firstValue = n;
            });
        ((TextView) findCachedViewById(IdResourceIds.value_confirm_button)).setOnClickListener((n) -> {

            // The click does nothing while the fragment has no activity or that activity is
            // finishing, so no values are saved and onSelected is not called.
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                saveValues();
                Function1<? super Integer, Unit> callback = onSelected;
                if (callback != null) {
                    // The callback always receives 1, whatever the mode or the slider values.
                    callback.invoke(1);
                }
            }
        });
    }

    /**
     * 空实现
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    /**
     * 生命周期方法：恢复时根据 mode 设置图标
     */
    @Override
    public void onResume() {
        // The icon is set again on every resume, so a mode changed while the fragment was paused
        // shows when it returns.
        super.onResume();
        ((ImageView) findCachedViewById(IdResourceIds.mode_icon)).setImageResource(mode == 0 ? StyleResourceIds.ic_first_tab_unselected : StyleResourceIds.ic_second_tab_unselected);
    }

    /**
     * 销毁视图时清空视图缓存
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views here makes the next view search its own hierarchy instead of
        // reusing destroyed ones.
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
     * 查找并缓存指定ID的视图，避免重复findViewById
     */
    public View findCachedViewById(int id) {
        // A hit returns the cached view; a miss searches getView() and caches only a non-null
        // result, so an absent id or a missing root view yields null.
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


}
