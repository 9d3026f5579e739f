/*
 * Exposes the GarlaFen activity class to other modules through ARouter.
 */
package com.weldeza.bridge.garlafen;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 封装外部使用的接口
 */
public interface IGarlaFenChannel extends IProvider {

    Class<?> getGarlaFenActivityClass();

}
