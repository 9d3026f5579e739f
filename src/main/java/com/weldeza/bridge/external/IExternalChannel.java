package com.weldeza.bridge.external;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 外部渠道服务
 * 供外部渠道模块提供方法
 */
public interface IExternalChannel extends IProvider {

    /**
     * chl是否可用
     */
    public boolean isAvailable(String chls);

    /**
     * 跳转
     */
    public void openChannel();

    /**
     * 版本号码
     */
    public int getVersion();
}
