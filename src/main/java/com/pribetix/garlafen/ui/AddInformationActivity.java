/*
 * Inflates the AppMarker binding and sets it as the content view with CommonVM as the view model;
 * initView and initData do nothing, so the screen shows only what its layout defines.
 */
package com.pribetix.garlafen.ui;

import app.core.res.binding.AppMarker;

import app.base.ui.BaseVmActivity;

import kotlin.jvm.internal.Intrinsics;

import com.pribetix.garlafen.vm.CommonVM;

import java.util.LinkedHashMap;

public final class AddInformationActivity extends BaseVmActivity<CommonVM> {
    /**
     * Null until bindLayout assigns it.
     */
    public AppMarker binding;

    public AddInformationActivity() {
        super();
        // A view cache map is allocated but never kept.
        new LinkedHashMap<>();
    }

    @Override // app.base.ui.BaseVmActivity
    public void bindLayout() {
        // The inflate result goes through a Kotlin null check, which throws if it is null, and is
        // stored before it becomes the content view.
        AppMarker inflated = AppMarker.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(inflated.getRoot());
    }

    @Override // app.base.ui.BaseVmActivity
    public void initView() {
    }

    @Override // app.base.ui.BaseVmActivity
    public void initData() {
    }

    @Override // app.base.ui.BaseVmActivity
    public Class<CommonVM> getViewModelClass() {
        // Tells the base activity which view-model class to create.
        return CommonVM.class;
    }
}
