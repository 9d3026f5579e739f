package com.weldeza.bridge.ads;

import android.view.ViewGroup;

import app.config2.Config;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The ads module's service (implemented by app.ads.channel.DefaultAdsChannel).
 */
public interface IAdsChannel extends IProvider {

    /** Shows the splash ad in the container; the config hears how it ends. */
    void showSplashBanner(ViewGroup container, Config config);
}
