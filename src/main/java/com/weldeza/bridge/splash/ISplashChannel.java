/*
 * Defines the splash module's ARouter service: several boolean checks plus subscribeFlow, which
 * registers a java.util.Observer.
 */
package com.weldeza.bridge.splash;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Observer;

/**
 * 这个是SplashChannel对外接口
 */
public interface ISplashChannel extends IProvider {

    boolean isEnabled();

    boolean isSupported();

    boolean isAllowed();

    boolean isPermitted();

    void subscribeFlow(Observer observer);

    boolean isScreenCaptureAllowed();

    boolean isCNP();
}
