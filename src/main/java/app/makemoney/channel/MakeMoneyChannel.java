/*
 * Exposes the coin task screen to other modules. ARouter registers this class under its route
 * path, and callers obtain a CoinTaskFragment through the IMakeMoneyChannel interface.
 */
package app.makemoney.channel;

import app.coin.task.ui.CoinTaskFragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.makemoney.IMakeMoneyChannel;

/**
 * 赚钱通道 - 提供赚钱Fragment
 */
@Route(path = "/OQOUQDDmm/IMakeMoneyChannel")
public final class MakeMoneyChannel implements IMakeMoneyChannel {

    /**
     * Builds a new fragment on every call; nothing is cached or shared between callers.
     */
    @Override
    public Fragment getFragment() {
        // 返回赚钱页面Fragment
        return new CoinTaskFragment();
    }

    @Override
    public void init(Context appContext) {
        // 无需初始化
    }
}
