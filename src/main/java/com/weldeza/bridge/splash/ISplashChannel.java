package com.weldeza.bridge.splash;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Observer;

/**
 * 这个是SplashChannel对外接口
 */
public interface ISplashChannel extends IProvider {

    boolean isHotVoiceOpen();

    boolean queueOngoing();

    boolean isTellyEnabled();

    boolean shouldCount();

    void subscribeFlow(Observer observer);

    boolean isCRH();

    boolean isCNP();
}
