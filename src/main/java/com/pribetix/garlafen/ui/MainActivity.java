/*
 * The main screen. It inflates the AppHolder binding and passes it to a TabController, together
 * with a TabPagerAdapter built on the support fragment manager. initView needs bindLayout to have
 * run first, because getBinding throws while the binding field is still null. initData does
 * nothing.
 */
package com.pribetix.garlafen.ui;

import SOLVENIA.DCUQDOCU.CCC.tabs.TabController;
import SOLVENIA.DCUQDOCU.CCC.viewholder.TabPagerAdapter;
import app.core.res.binding.AppHolder;

import app.base.ui.BaseVmActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;

import com.pribetix.garlafen.vm.CommonVM;

import java.util.LinkedHashMap;

public final class MainActivity extends BaseVmActivity<CommonVM> {
    /**
     * Created in initView; null before that.
     */
    public TabController navigator;
    public AppHolder binding;

    public MainActivity() {
        super();
        // A view cache map is allocated but never kept.
        new LinkedHashMap<>();
    }

    @Override // app.base.ui.BaseVmActivity
    public void bindLayout() {
        AppHolder inflated = AppHolder.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        // Goes through setBinding, which rejects a null binding.
        setBinding(inflated);
        setContentView(getBinding().getRoot());
    }

    @Override // app.base.ui.BaseVmActivity
    public void initView() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The adapter works on the support fragment manager, so its fragments belong to this
        // activity.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(supportFragmentManager);
        // The controller gets the activity and the already inflated binding; getBinding throws
        // here if bindLayout has not run.
        this.navigator = new TabController(this, getBinding());
        TabController tabController = this.navigator;
        if (tabController != null) {
            // The adapter is handed over only after the controller exists.
            tabController.bindAdapter(tabPagerAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    public final void setBinding(AppHolder AppHolder) {
        Intrinsics.checkNotNullParameter(AppHolder, "<set-?>");
        this.binding = AppHolder;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when the binding has
     * not been set.
     */
    public final AppHolder getBinding() {
        AppHolder AppHolder = this.binding;
        if (AppHolder != null) {
            return AppHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // app.base.ui.BaseVmActivity
    public void initData() {

    }

    @Override // app.base.ui.BaseVmActivity
    public Class<CommonVM> getViewModelClass() {
        // Names the view-model class for the base activity to create.
        return CommonVM.class;
    }
}
