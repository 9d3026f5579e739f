/*
 * Defines the WP module's ARouter service for its URL, Fragment, activity class, name and integer
 * version, code and status values.
 */
package com.weldeza.bridge.wp;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块对外暴露的方法
 */
public interface IWPChannel extends IProvider {


    String getWpUrl();

    /**
     * Fragment
     */
    Fragment getWpFragment();

    /**
     * 获取 Activity，也可以不用，客户端可以直接获取
     * @return 获取 Class，可用于判断栈顶 Activity 信息
     */
    Class<?> getWpClass();


    int isWpVersion();


    String getWpName();


    int getWpCode();
    int getWpStatus();

    /**
     * 内部 init
     */
    final class WPChannelDefaults {
        /**
         * Has an empty body. It accepts the instance and the context but performs no
         * initialization.
         */
        public static void init(IWPChannel instance, Context context) {
        }
    }
}
