/*
 * Supplies the make-money screen's Fragment to other modules through ARouter.
 */
package com.weldeza.bridge.makemoney;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 创建Fragment
 */
public interface IMakeMoneyChannel extends IProvider {

    Fragment getFragment();

}
